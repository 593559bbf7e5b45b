// Stand-in for QMUI (com.qmuiteam.qmui.widget.dialog.QMUIDialogAction): the listener of a dialog's
// bottom button, added with QMUIDialog.MessageDialogBuilder.addAction.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        /** index: the button's place among the actions, from 0. The dialog stays open until dismissed. */
        void onClick(QMUIDialog dialog, int index);
    }
}
