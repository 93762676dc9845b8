/*
 * Starts the screen in Robolectric as the host would and checks what $define and the events
 * produce: shown properties and rows, the result of a tap or Back, the environments and pending
 * lists, routing to specific and generic handlers, and the logging, error dialog and argument
 * checks. Each screen built by start() has already recorded three events, three components and
 * five after-creation thunks, so new entries land after those.
 */
package io.zaldatec.pocoguymail.adrod13;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SelectInstallerTest
{
  /** Launches the screen as the host does, with the start value unless it is null. */
  static SelectInstaller start(final String startValue) {
    // Without the extra, getStartText gives empty text.
    final Intent intent = startValue == null ? new Intent() : new Intent().putExtra("APP_INVENTOR_START", startValue);
    return Robolectric.buildActivity(SelectInstaller.class, intent).setup().get();
  }

  @Test
  public void startShowsEveryPropertyAndTheRows() {
    final SelectInstaller screen = start("Installer A,Installer B,Installer C");
    assertEquals("Select installer", screen.getTitle().toString());
    // The screen colour sits on the layout holding the list, hence the parent.
    assertEquals(0xFFFFFFFF, ((ColorDrawable) ((View) screen.list.getParent()).getBackground()).getColor());
    assertEquals(0xFFEEEEEE, ((ColorDrawable) screen.list.getBackground()).getColor());
    // setup() ran a layout pass, so the height from the layout params shows.
    assertEquals(600, screen.list.getHeight());
    assertEquals("Tap an installer to choose it.", screen.Label1.getText().toString());
    // setTextSize takes sp and getTextSize gives pixels; they match at Robolectric's default
    // density.
    assertEquals(18f, screen.Label1.getTextSize(), 0);
    assertEquals("Back cancels.", screen.Label2.getText().toString());
    assertEquals(14f, screen.Label2.getTextSize(), 0);
    assertEquals(3, screen.list.getCount());
    assertEquals(0, start(null).list.getCount());
  }

  @Test
  public void tapClosesWithTheTappedInstaller() {
    final SelectInstaller screen = start("Installer A,Installer B,Installer C");
    // Goes through the list's listener and the dispatcher to list$Click, which picks row 1.
    shadowOf(screen.list).performItemClick(1);
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals("Installer B", shadowOf(screen).getResultIntent().getStringExtra("APP_INVENTOR_RESULT"));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void backClosesWithNoResult() {
    final SelectInstaller screen = start("Installer A");
    screen.onBackPressed();
    // Back was handled, so setResult never ran and the code stays RESULT_CANCELED.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void environmentsBindAndLookUp() throws Throwable {
    final SelectInstaller screen = start(null);
    final Symbol bound = Symbol.valueOf("bound"), unbound = Symbol.valueOf("unbound");
    // Calls go through the ModuleMethods, so frame's argument matching is exercised too.
    screen.add$Mnto$Mnform$Mnenvironment.apply(bound, 5);
    assertEquals(5, screen.lookup$Mnin$Mnform$Mnenvironment.apply(bound));
    assertEquals(false, screen.lookup$Mnin$Mnform$Mnenvironment.apply(unbound));
    assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply(unbound, "default"));
    // Binding a global leaves the form environment untouched, as the last check shows.
    screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply(unbound, 6);
    assertEquals(6, screen.global$Mnvar$Mnenvironment.get(unbound));
    assertEquals(false, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply(unbound));
  }

  @Test
  public void defineWorksThroughWhatTheBodyRemembered() throws Throwable {
    final SelectInstaller screen = start(null);
    screen.add$Mnto$Mnevents.apply("c", "e");
    screen.add$Mnto$Mncomponents.apply("f", "Label", "l", screen.lambda$Fn6);
    screen.add$Mnto$Mnglobal$Mnvars.apply("g", screen.lambda$Fn2);
    screen.add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply(screen.lambda$Fn3);
    // Index 3 follows the three recorded events and components; no global vars, hence 0; five
    // after-creation thunks, hence 5.
    assertArrayEquals(new Object[] { "c", "e" }, screen.events$Mnto$Mnregister.get(3));
    assertArrayEquals(new Object[] { "f", "Label", "l", screen.lambda$Fn6 }, screen.components$Mnto$Mncreate.get(3));
    assertArrayEquals(new Object[] { "g", screen.lambda$Fn2 }, screen.global$Mnvars$Mnto$Mncreate.get(0));
    assertEquals(screen.lambda$Fn3, screen.form$Mndo$Mnafter$Mncreation.get(5));
  }

  @Test
  public void dispatchHandsEventsToBoundComponentsAndGenericHandlers() throws Throwable {
    final SelectInstaller screen = start(null);
    // SelectInstaller is bound to another object than Label1, and gone is unbound: only the
    // generic handler runs.
    EventDispatcher.register(screen, "gone", "BackPressed");
    screen.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("any$Label$BackPressed"), screen.add$Mnto$Mnevents);
    // The generic handler is add-to-events itself, so its call appears as a fourth entry, with
    // notAlreadyHandled true.
    assertFalse(EventDispatcher.dispatchEvent(screen.Label1, "BackPressed"));
    assertArrayEquals(new Object[] { screen.Label1, true }, screen.events$Mnto$Mnregister.get(3));
    // gone was unregistered: bound now, it brings no handler call.
    screen.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("gone"), screen.Label1);
    screen.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("gone$BackPressed"), screen.SelectInstaller$BackPressed);
    assertFalse(EventDispatcher.dispatchEvent(screen.Label1, "BackPressed"));
    // From the screen itself, SelectInstaller matches and its BackPressed handler runs, so the
    // answer is true.
    assertTrue(EventDispatcher.dispatchEvent(screen, "BackPressed"));
  }

  @Test
  public void errorsAreLoggedSentAndShown() throws Throwable {
    final SelectInstaller screen = start(null);
    assertEquals("ListView", screen.get$Mnsimple$Mnname.apply(screen.list));
    screen.android$Mnlog$Mnform.apply("logged");
    screen.send$Mnerror.apply("sent");
    final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SelectInstaller");
    // The info line comes just before send-error's error line.
    assertEquals("logged", logs.get(logs.size() - 2).msg);
    assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
    // A handler that throws: add-to-form-environment given no symbol.
    EventDispatcher.register(screen, "SelectInstaller", "Custom");
    screen.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("SelectInstaller$Custom"), screen.add$Mnto$Mnform$Mnenvironment);
    // Two arguments reach add-to-form-environment, whose first must be a Symbol; the WrongType is
    // caught, shown and reported as not handled.
    assertFalse(EventDispatcher.dispatchEvent(screen, "Custom", "not a symbol", 1));
    final AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertEquals("Argument #1 (not a symbol) to 'add-to-form-environment' has the wrong type", shadowOf(alert).getMessage().toString());
    alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    // The button's listener runs through a posted message, so the main looper must run before
    // finish shows.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void wrongTypesGiveTheirCodeAndWrongType() {
    final SelectInstaller screen = start(null);
    // ModuleMethod turns this code into position 1, since -786431 + 786432 = 1.
    assertEquals(-786431, screen.frame.match1(screen.lookup$Mnin$Mnform$Mnenvironment, "x", new CallContext()));
    final WrongType wrongType = assertThrows(WrongType.class, () -> screen.dispatchEvent.apply(screen, screen.list, "list", 5));
    // Position 4 means frame answered -786428, pointing at the fourth value, 5.
    assertEquals("Argument #4 (5) to 'dispatchEvent' has the wrong type", wrongType.getMessage());
  }
}
