// Small working replacement of the component runtime's Label: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components.android;

import android.view.Gravity;
import android.widget.TextView;

import com.google.devtools.simple.runtime.components.Component;

/**
 * A line of text in the form's column; Button shares its text, size and width.
 */
public class Label implements Component {
    /**
     * The Android text view shown in the form's column.
     */
    final TextView view;

    /**
     * Makes the label and adds it to the form's column.
     */
    public Label(Form form) {
        this(form, new TextView(form));
    }

    /**
     * Adds view, a text view or a button, to the form's column.
     */
    Label(Form form, TextView view) {
        this.view = view;
        form.addComponentView(view);
    }

    /**
     * Sets the label's text.
     */
    public void Text(String text) {
        view.setText(text);
    }

    /**
     * Sets the text size in scaled pixels.
     */
    public void FontSize(float size) {
        view.setTextSize(size);
    }

    /**
     * -1 automatic, -2 fill parent, otherwise pixels.
     */
    public void Width(int width) {
        Form.setLength(view, width, true);
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public void TextAlignment(int alignment) {
        view.setGravity(alignment == 1 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT);
    }
}
