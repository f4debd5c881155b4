/*
 * Adds nothing to StickerView but its own type, which the cast in
 * EmojiOperationListener.makeCurrent relies on.
 */
package unnamed;

import android.content.Context;

/**
 * An emoji sticker: drawn, moved, resized, turned and flipped as a StickerView; its operation
 * listener keeps it in the editor's emoji list.
 */
public class EmojiStickerView extends StickerView {

    public EmojiStickerView(Context context) {
        super(context);
    }
}
