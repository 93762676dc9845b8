package com.google.appinventor.components.runtime;

import android.widget.TextView;

/**
 * Stand-in for App Inventor's Label component: a line of text in the form's layout.
 */
public class Label extends TextView implements Component
{
  public Label(final Form container) {
    super(container);
    container.layout.addView(this);
  }

  public Form getForm() {
    return (Form) getContext();
  }

  public void Text(final String text) {
    setText(text);
  }

  public void FontSize(final float size) {
    setTextSize(size);
  }
}
