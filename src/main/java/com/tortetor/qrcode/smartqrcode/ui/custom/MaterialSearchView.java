/*
 * Builds its single EditText in code and forwards that field's events to one QueryTextListener.
 * Each change sends the whole text to onQueryTextChange, the state before a change goes to
 * beforeTextChanged, and the search action or Enter goes to onQueryTextSubmit. The listener may be
 * set or replaced at any time; events that happen while none is set are dropped.
 */
package com.tortetor.qrcode.smartqrcode.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A one-line search field. The listener hears each text change and the search key of the
 * keyboard; the layout's android:hint becomes the field's hint.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Created in the constructor and never replaced; every event forwarded here comes from it.
     */
    private final EditText searchField;
    private QueryTextListener listener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchField = new EditText(context);
        searchField.setSingleLine(true);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Reads only the hint attribute, so index 0 of the array is that attribute. Without
        // attributes the hint stays unset.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        searchField.setHint(a.getText(0));
        // The typed array has to be recycled once it has been read.
        a.recycle();
        addView(searchField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchField.setOnEditorActionListener((v, actionId, event) -> {
            // Both the keyboard's search action and a hardware Enter key-down count. The key-up of
            // Enter is excluded, so one press submits once.
            boolean searchKey = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN);
            if (searchKey && listener != null) {
                // The listener's answer is returned as is: true consumes the action, and false
                // leaves it to the keyboard.
                return listener.onQueryTextSubmit(searchField.getText().toString());
            }
            // Other actions, or a missing listener, return false so that the default handling
            // runs.
            return false;
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // The full new text is sent, not just the changed range, and the boolean
                    // result is ignored.
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnQueryTextListener(QueryTextListener listener) {
        this.listener = listener;
    }

    /**
     * Hears the search field. The boolean results tell whether the listener handled the event;
     * for a submit, false lets the keyboard do its default action.
     */
    public interface QueryTextListener {
        /**
         * The search key was pressed with this query.
         */
        boolean onQueryTextSubmit(String query);

        /**
         * The text is now newText.
         */
        boolean onQueryTextChange(String newText);

        /**
         * Passed on from the field's TextWatcher, before each change.
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }
}
