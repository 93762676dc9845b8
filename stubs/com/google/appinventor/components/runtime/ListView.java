package com.google.appinventor.components.runtime;

import android.widget.ArrayAdapter;

/**
 * Stand-in for App Inventor's ListView component: rows of text in the form's layout; a tap on a
 * row dispatches Click with the values of Android's item-click callback.
 */
public class ListView extends android.widget.ListView implements Component
{
  public ListView(final Form container) {
    super(container);
    container.layout.addView(this);
    // App Inventor's ListView reports taps as AfterPicking; this stub dispatches Click with
    // Android's item-click values.
    setOnItemClickListener((parent, view, position, id) -> EventDispatcher.dispatchEvent(this, "Click", parent, view, position, id));
  }

  public Form getForm() {
    return (Form) getContext();
  }

  /** One row for each comma-separated part; empty text gives no rows. */
  public void ElementsFromString(final String text) {
    setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, text.isEmpty() ? new String[0] : text.split(",")));
  }

  public void BackgroundColor(final int argb) {
    setBackgroundColor(argb);
  }

  public void Height(final int pixels) {
    getLayoutParams().height = pixels;
  }
}
