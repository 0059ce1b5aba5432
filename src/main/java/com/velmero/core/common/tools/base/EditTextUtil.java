/*
 * Static helpers that give EditText fields behavior: trimmed text, required-field and password
 * checks with toasts, tracking whether a group of fields is filled, money input, and searches
 * fired on the search key, on clearing, or after a pause. Each listener method adds a TextWatcher
 * that stacks with any earlier ones. The only state kept outside a watcher is the pending search
 * in searchDelayed.
 */
package com.velmero.core.common.tools.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velmero.core.common.widget.toast.MyToast;

/**
 * Input fields: their text, fill-state watching, money input, search input.
 */
public class EditTextUtil {

    /**
     * Called on every text change of any watched field; each check calls exactly one of the two
     * methods.
     */
    public interface EditStatusCallBack {
        /**
         * Some field is empty; the first empty one is given.
         */
        void haveNull(EditText editText);

        void allFill();
    }

    public interface OnEditTextChangedCallBack {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface SearchListener {
        void search(String text);
    }

    public interface SearchDelayedCallBack {
        void searchDelayed(String text);
    }

    /**
     * Milliseconds the text must stay unchanged before searchDelayed fires.
     */
    private static final long SEARCH_DELAY = 500;

    public static String getEditString(EditText editText) {
        // Trimmed, so a field holding only spaces counts as empty throughout this class.
        return editText.getText().toString().trim();
    }

    public static void setText(EditText editText, String text) {
        editText.setText(text);
        // Moves the cursor to the end instead of leaving it at the start.
        editText.setSelection(editText.getText().length());
    }

    /**
     * The fields' texts, or null after a toast with the hint of the first empty field.
     */
    public static String[] getEditsStringAutoTip(Context context, EditText... editTexts) {
        // Checking stops at the first empty field, so only one toast appears; with no fields an
        // empty array is returned.
        String[] texts = new String[editTexts.length];
        for (int i = 0; i < editTexts.length; i++) {
            texts[i] = getEditString(editTexts[i]);
            if (texts[i].isEmpty()) {
                CharSequence hint = editTexts[i].getHint();
                MyToast.showToast(context, hint == null ? "请填写完整" : hint.toString());
                return null;
            }
        }
        return texts;
    }

    /**
     * True when both passwords have at least minLength characters and are the same; otherwise a
     * toast says why.
     */
    public static boolean checkSamePsw(Context context, EditText psw, EditText againPsw, int minLength) {
        String first = getEditString(psw);
        String second = getEditString(againPsw);
        // Length is checked before equality, so short passwords get the length message even when
        // they differ.
        if (first.length() < minLength || second.length() < minLength) {
            MyToast.showToast(context, "密码不能少于" + minLength + "位");
            return false;
        }
        if (!first.equals(second)) {
            MyToast.showToast(context, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Tells the callback, now and on every change, whether all fields are filled.
     */
    public static void setEditStatusListener(EditStatusCallBack callBack, EditText... editTexts) {
        // One check shared by all watchers, so a change in any field re-checks every field;
        // haveNull gets the first empty field in argument order.
        Runnable check = () -> {
            for (EditText editText : editTexts) {
                if (getEditString(editText).isEmpty()) {
                    callBack.haveNull(editText);
                    return;
                }
            }
            callBack.allFill();
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    check.run();
                }
            });
        }
        // Runs once at setup so the callback learns the initial state; with no fields it calls
        // allFill straight away.
        check.run();
    }

    public static void setMoneyEditType(EditText editText) {
        setMoneyEditType(editText, 2);
    }

    public static void setMoneyEditType(EditText editText, int decimals) {
        setMoneyEditType(editText, decimals, null);
    }

    /**
     * Decimal input with at most the given decimals; a leading "." becomes "0.", a leading "0"
     * takes no further digit.
     */
    public static void setMoneyEditType(EditText editText, int decimals, OnEditTextChangedCallBack callBack) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (callBack != null) {
                    callBack.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String fixed = text;
                int dot = text.indexOf('.');
                // Cuts digits past the limit: with 2 decimals "12.345" becomes "12.34"; with 0
                // decimals "5.3" becomes "5." because the dot is kept.
                if (dot >= 0 && text.length() - dot - 1 > decimals) {
                    fixed = text.substring(0, dot + decimals + 1);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // A leading zero may be followed only by a dot, so "05" becomes "0"; ".5" was
                // already turned into "0.5" above and passes.
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(0, 1);
                }
                if (!fixed.equals(text)) {
                    // setText fires this watcher again with the corrected text, which passes
                    // unchanged and reaches the callback; the return keeps the rejected text from
                    // reaching it.
                    setText(editText, fixed);
                    return;
                }
                if (callBack != null) {
                    callBack.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callBack != null) {
                    callBack.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Searches on the keyboard's search key, and as soon as the field is emptied.
     */
    public static void setSearchAndNullListener(EditText editText, SearchListener listener) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Also accepts Enter from keyboards that send it instead of the search action; only
            // ACTION_DOWN counts, so one key press searches once.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                listener.search(getEditString(editText));
                // Returning true consumes the action, so the keyboard's default handling does not
                // also run.
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text of only spaces counts too, so clearing the field searches for "".
                if (s.toString().trim().isEmpty()) {
                    listener.search("");
                }
            }
        });
    }

    /**
     * Searches once the text has stayed the same for a moment.
     */
    public static void searchDelayed(EditText editText, SearchDelayedCallBack callBack) {
        Handler handler = new Handler(Looper.getMainLooper());
        // One-element array so the watcher can replace the pending search; each change cancels the
        // last, so typing "a" then "ab" within 500 ms searches only "ab".
        Runnable[] pending = new Runnable[1];
        editText.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (pending[0] != null) {
                    handler.removeCallbacks(pending[0]);
                }
                String text = s.toString().trim();
                // The text is captured now, so the search gets the text as it was at this change.
                pending[0] = () -> callBack.searchDelayed(text);
                handler.postDelayed(pending[0], SEARCH_DELAY);
            }
        });
    }

    /**
     * Empty before and on methods, so the watchers above override only afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
