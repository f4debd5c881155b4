/*
 * Points both hooks of EditorStickerListener at the emoji side of the editor, emojiViews and
 * currentEmojiView, so text and emoji stickers keep separate lists and separate current items.
 */
package unnamed;

import android.view.View;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.EditorActivity;

import java.util.ArrayList;

/**
 * An emoji sticker's tie to the editor: the emoji list and the current emoji, kept apart from the
 * text stickers.
 */
public class EmojiOperationListener extends EditorStickerListener {

    public EmojiOperationListener(EditorActivity activity, EmojiStickerView sticker) {
        super(activity, sticker);
    }

    @Override
    public ArrayList<View> stickers() {
        return activity.emojiViews;
    }

    @Override
    public void makeCurrent(StickerView view) {
        // No emoji is current before the first one, so the check lets that first call simply
        // assign.
        if (activity.currentEmojiView != null) {
            activity.currentEmojiView.setInEdit(false);
        }
        // The cast requires an EmojiStickerView; any other StickerView throws ClassCastException
        // here.
        activity.currentEmojiView = (EmojiStickerView) view;
    }
}
