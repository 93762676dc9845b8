/*
 * Prints the title, both labels and each row indented by two spaces; without -Dstart the property
 * is null, so no extra is passed and no rows print.
 */
package io.zaldatec.pocoguymail.adrod13;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the screen with -Dstart as its start value and prints what it shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
  @Test
  public void show() {
    final SelectInstaller screen = SelectInstallerTest.start(System.getProperty("start"));
    System.out.println("Title: " + screen.getTitle());
    System.out.println(screen.Label1.getText());
    for (int i = 0; i < screen.list.getCount(); i++) {
      System.out.println("  " + screen.list.getItemAtPosition(i));
    }
    System.out.println(screen.Label2.getText());
  }
}
