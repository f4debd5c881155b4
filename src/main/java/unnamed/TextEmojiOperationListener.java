/*
 * Adds nothing to EmojiOperationListener, so these stickers share emojiViews and currentEmojiView
 * with the other emojis.
 */
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.EditorActivity;

/**
 * The listener of a sticker from the text-emoji list; it behaves as an emoji sticker's.
 */
public class TextEmojiOperationListener extends EmojiOperationListener {

    public TextEmojiOperationListener(EditorActivity activity, EmojiStickerView sticker) {
        super(activity, sticker);
    }
}
