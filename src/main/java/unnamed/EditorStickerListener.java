/*
 * Links a text StickerView to the editor: stickers() hands back the editor's own overlayViews list
 * rather than a copy, so changes made through it change the editor's list, and makeCurrent
 * switches the editor's current text sticker.
 */
package unnamed;

import android.view.View;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.EditorActivity;

import java.util.ArrayList;

/**
 * Ties a text sticker to the editor: StickerView reads the editor and the sticker from it, and
 * asks it for the sticker list and for the current-sticker switch.
 */
public class EditorStickerListener implements StickerView.OperationListener {
    public final EditorActivity activity;
    public final StickerView sticker;

    public EditorStickerListener(EditorActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    public ArrayList<View> stickers() {
        return activity.overlayViews;
    }

    public void makeCurrent(StickerView view) {
        // currentTextView must already be set, since it is used without a null check; the old
        // sticker leaves edit mode before the new one takes its place.
        activity.currentTextView.setInEdit(false);
        activity.currentTextView = view;
    }
}
