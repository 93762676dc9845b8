package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Stand-in for App Inventor's Form: a screen whose components stand in a vertical layout.
 */
public abstract class Form extends Activity implements Component
{
  LinearLayout layout;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  /** Closes the screen only when no BackPressed handler ran. */
  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  public Form getForm() {
    return this;
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  /** The start value, empty when there is none. */
  public String getStartText() {
    final String text = getIntent().getStringExtra("APP_INVENTOR_START");
    return text == null ? "" : text;
  }

  public void closeWithResult(final String result) {
    setResult(RESULT_OK, new Intent().putExtra("APP_INVENTOR_RESULT", result));
    finish();
  }

  public void closeWithoutResult() {
    finish();
  }

  public void Title(final String title) {
    setTitle(title);
  }

  public void BackgroundColor(final int argb) {
    layout.setBackgroundColor(argb);
  }
}
