/*
 * Runs a screen that lists the comma-separated installer names of its start value between two
 * labels, and closes with the tapped name as its result, or with none on Back. $define first has
 * moduleBody record events, components and thunks in four lists. It then registers the events,
 * builds each component by reflection into its public field and the form environment, and runs the
 * property thunks. Events reach dispatchEvent, which finds the handler under the symbol
 * component$event in the form environment and applies it as a ModuleMethod of frame. The static
 * thunks reach the screen only through $instance, so they act on the most recently built screen.
 */
package io.zaldatec.pocoguymail.adrod13;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.AdapterView;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ListView;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The picker screen: lists the installer names of its start value and hands the tapped one back.
 */
public class SelectInstaller extends Form
{
  static final String LOG_TAG = "SelectInstaller";
  /** The screen that the static thunks work on. */
  static SelectInstaller $instance;
  /**
   * Field initializers run in textual order, so frame exists before the ModuleMethods below take
   * it; declared after them, they would be built with a null frame.
   */
  final SelectInstaller$frame frame = new SelectInstaller$frame();
  {
    // Also sets the static $instance that lambda2 to lambda9 use; each newly built screen replaces
    // it.
    frame.$main = $instance = this;
  }
  /**
   * Each field pairs frame with a selector number and the Scheme name used in error messages;
   * apply hands the field to frame's match and apply methods, which receive the number through it.
   */
  public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name");
  public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form");
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment");
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment");
  public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events");
  public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars");
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
  public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error");
  public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception");
  public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
  public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
  public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler");
  public final ModuleMethod lambda$Fn2 = new ModuleMethod(frame, 17, "lambda2");
  public final ModuleMethod $define = new ModuleMethod(frame, 18, "$define");
  public final ModuleMethod lambda$Fn3 = new ModuleMethod(frame, 19, "lambda3");
  public final ModuleMethod SelectInstaller$BackPressed = new ModuleMethod(frame, 20, "SelectInstaller$BackPressed");
  public final ModuleMethod SelectInstaller$Initialize = new ModuleMethod(frame, 21, "SelectInstaller$Initialize");
  public final ModuleMethod lambda$Fn4 = new ModuleMethod(frame, 22, "lambda4");
  public final ModuleMethod lambda$Fn5 = new ModuleMethod(frame, 23, "lambda5");
  public final ModuleMethod list$Click = new ModuleMethod(frame, 24, "list$Click");
  public final ModuleMethod lambda$Fn6 = new ModuleMethod(frame, 25, "lambda6");
  public final ModuleMethod lambda$Fn7 = new ModuleMethod(frame, 26, "lambda7");
  public final ModuleMethod lambda$Fn8 = new ModuleMethod(frame, 27, "lambda8");
  public final ModuleMethod lambda$Fn9 = new ModuleMethod(frame, 28, "lambda9");

  /**
   * Maps symbols to the screen (under SelectInstaller), each built component (under its field
   * name) and each handler (under component$event, e.g. list$Click).
   */
  final Map<Symbol, Object> form$Mnenvironment = new HashMap<>();
  /**
   * Holds the value each global-variable thunk returned, under its name.
   */
  final Map<Symbol, Object> global$Mnvar$Mnenvironment = new HashMap<>();
  /** What $define works through: (component, event), (container, type, name, init thunk), (name, thunk), thunk. */
  final List<Object[]> events$Mnto$Mnregister = new ArrayList<>();
  final List<Object[]> components$Mnto$Mncreate = new ArrayList<>();
  final List<Object[]> global$Mnvars$Mnto$Mncreate = new ArrayList<>();
  final List<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();

  public Label Label1;
  public ListView list;
  public Label Label2;

  /**
   * Gives the short runtime class name, e.g. ListView for the list, which dispatchGenericEvent
   * puts into its handler symbol; a null argument throws NullPointerException.
   */
  public String getSimpleName(final Object o) {
    return o.getClass().getSimpleName();
  }

  public void androidLogForm(final Object message) {
    Log.i(LOG_TAG, String.valueOf(message));
  }

  public void addToFormEnvironment(final Symbol name, final Object value) {
    // Every binding is logged at info level; binding the same symbol again replaces the earlier
    // value.
    androidLogForm("form environment: " + name + " = " + value);
    form$Mnenvironment.put(name, value);
  }

  public Object lookupInFormEnvironment(final Symbol name) {
    // Scheme false is the default, so an unbound name gives Boolean.FALSE, not null.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(final Symbol name, final Object defaultValue) {
    // Tests the key rather than the value, so a name bound to null gives null, not the default.
    return isBoundInFormEnvironment(name) ? form$Mnenvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(final Symbol name) {
    return form$Mnenvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(final Symbol name, final Object value) {
    androidLogForm("global environment: " + name + " = " + value);
    global$Mnvar$Mnenvironment.put(name, value);
  }

  public void addToEvents(final Object component, final Object event) {
    // Kept in call order, which is the order $define registers them with the dispatcher.
    events$Mnto$Mnregister.add(new Object[] { component, event });
  }

  public void addToComponents(final Object container, final Object type, final Object name, final Object initThunk) {
    components$Mnto$Mncreate.add(new Object[] { container, type, name, initThunk });
  }

  public void addToGlobalVars(final Object name, final Object thunk) {
    global$Mnvars$Mnto$Mncreate.add(new Object[] { name, thunk });
  }

  public void addToFormDoAfterCreation(final Object thunk) {
    form$Mndo$Mnafter$Mncreation.add(thunk);
  }

  /** The Android error log stands in for the development environment. */
  public void sendError(final Object error) {
    Log.e(LOG_TAG, String.valueOf(error));
  }

  /** Shows the error; its one button closes the screen. */
  public void processException(final Object ex) {
    // The argument must be a Throwable, or the cast throws here; the screen closes only when the
    // dialog's button is tapped.
    new AlertDialog.Builder(this)
        .setTitle("Runtime Error")
        .setMessage(((Throwable) ex).getMessage())
        .setNeutralButton("End Application", (dialog, which) -> finish())
        .show();
  }

  @Override
  public boolean dispatchEvent(final Component component, final String componentName, final String eventName, final Object[] args) {
    // Symbol.valueOf interns, so this is the same key that handles() and $define stored.
    final Symbol name = Symbol.valueOf(componentName);
    // A name with no binding is dropped from the dispatcher, so later events no longer try it.
    if (!isBoundInFormEnvironment(name)) {
      EventDispatcher.unregister(this, componentName, eventName);
      return false;
    }
    // One event name can be registered for several components, so only the component bound under
    // this name may run the handler; identity works because the environment holds that very
    // object.
    if (lookupInFormEnvironment(name) != component) {
      return false;
    }
    // The event's arguments become the handler's own, e.g. parent, view, position and id for
    // list$Click; a binding that is not a ModuleMethod fails the cast and lands in the catch.
    try {
      ((ModuleMethod) lookupHandler(componentName, eventName)).apply(args);
      return true;
    }
    catch (Throwable t) {
      // A failing handler counts as not handled, so a failing BackPressed lets Form run Android's
      // own back action.
      androidLogForm(t);
      processException(t);
      return false;
    }
  }

  @Override
  public void dispatchGenericEvent(final Component component, final String eventName, final boolean notAlreadyHandled, final Object[] args) {
    // E.g. a BackPressed from Label1 looks up any$Label$BackPressed.
    final Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
    if (!isBoundInFormEnvironment(name)) {
      return;
    }
    // The generic handler gets the component and notAlreadyHandled ahead of the event's arguments,
    // e.g. (Label1, true) when no specific handler ran; failures here are shown but not logged.
    try {
      ((ModuleMethod) lookupInFormEnvironment(name)).apply(Stream.concat(Stream.of(component, notAlreadyHandled), Arrays.stream(args)).toArray());
    }
    catch (Throwable t) {
      processException(t);
    }
  }

  public Object lookupHandler(final Object componentName, final Object eventName) {
    // E.g. (list, Click) gives list$Click, the key handles() bound.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  @Override
  public void $define() {
    // Any failure skips the remaining steps and shows the error dialog; Form still dispatches
    // Initialize afterwards.
    try {
      moduleBody();
      // Must come before component building, which looks up each container symbol, here
      // SelectInstaller, to pass this screen to the constructor.
      addToFormEnvironment(Symbol.valueOf("SelectInstaller"), this);
      // Registered by the symbol's name, so the dispatcher later passes back e.g. list for Click.
      for (final Object[] event : events$Mnto$Mnregister) {
        EventDispatcher.register(this, event[0].toString(), event[1].toString());
      }
      for (final Object[] c : components$Mnto$Mncreate) {
        // E.g. (SelectInstaller, Label, Label1) loads Label from Form's package and builds it with
        // this screen; constructors add themselves to the layout, so list order is screen order:
        // Label1, list, Label2.
        final Object component = Class.forName(Form.class.getPackage().getName() + "." + c[1]).getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) c[0]));
        // getField finds only public fields, so each component name needs a public field of that
        // exact name.
        getClass().getField(c[2].toString()).set(this, component);
        addToFormEnvironment((Symbol) c[2], component);
      }
      for (final Object[] global : global$Mnvars$Mnto$Mncreate) {
        addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).apply());
      }
      // These run before the components' init thunks, e.g. Label1's FontSize (lambda7) before its
      // Text (lambda6).
      for (final Object thunk : form$Mndo$Mnafter$Mncreation) {
        ((ModuleMethod) thunk).apply();
      }
      // Init thunks run only after every component exists and all other thunks ran.
      for (final Object[] c : components$Mnto$Mncreate) {
        ((ModuleMethod) c[3]).apply();
      }
    }
    catch (Throwable t) {
      processException(t);
    }
  }

  /** Registers the screen's events with their handlers, its components and its thunks. */
  private void moduleBody() {
    final Symbol screen = Symbol.valueOf("SelectInstaller");
    handles(screen, "Initialize", SelectInstaller$Initialize);
    handles(screen, "BackPressed", SelectInstaller$BackPressed);
    handles(Symbol.valueOf("list"), "Click", list$Click);
    addToComponents(screen, "Label", Symbol.valueOf("Label1"), lambda$Fn6);
    addToComponents(screen, "ListView", Symbol.valueOf("list"), lambda$Fn4);
    addToComponents(screen, "Label", Symbol.valueOf("Label2"), lambda$Fn8);
    // Title, screen colour, list height and both label font sizes.
    for (final ModuleMethod thunk : new ModuleMethod[] { lambda$Fn2, lambda$Fn3, lambda$Fn5, lambda$Fn7, lambda$Fn9 }) {
      addToFormDoAfterCreation(thunk);
    }
  }

  /**
   * Binds under component$event, e.g. SelectInstaller$BackPressed, the key lookupHandler builds.
   */
  private void handles(final Symbol component, final String event, final ModuleMethod handler) {
    addToEvents(component, event);
    addToFormEnvironment(Symbol.valueOf(component + "$" + event), handler);
  }

  public Object SelectInstaller$BackPressed() {
    // Returning as handled keeps Form from running Android's back action; no result is set, so the
    // caller sees a cancel.
    closeWithoutResult();
    return Values.empty;
  }

  public Object SelectInstaller$Initialize() {
    // Runs once, after $define, from Form.onCreate; e.g. A,B gives rows A and B, and empty text
    // gives no rows.
    list.ElementsFromString(getStartText());
    return Values.empty;
  }

  public Object list$Click(final Object parent, final Object view, final Object position, final Object id) {
    // position arrives boxed from the item-click listener; with rows Installer A, Installer B,
    // Installer C, position 1 returns Installer B.
    closeWithResult(String.valueOf(((AdapterView<?>) parent).getItemAtPosition((Integer) position)));
    return Values.empty;
  }

  /**
   * The thunks return Values.empty, Scheme's no value.
   */
  static Object lambda2() {
    $instance.Title("Select installer");
    return Values.empty;
  }

  static Object lambda3() {
    $instance.BackgroundColor(0xFFFFFFFF);
    return Values.empty;
  }

  static Object lambda4() {
    $instance.list.BackgroundColor(0xFFEEEEEE);
    return Values.empty;
  }

  static Object lambda5() {
    // Sets the layout params that the list received when its constructor added it to the layout.
    $instance.list.Height(600);
    return Values.empty;
  }

  static Object lambda6() {
    $instance.Label1.Text("Tap an installer to choose it.");
    return Values.empty;
  }

  static Object lambda7() {
    $instance.Label1.FontSize(18);
    return Values.empty;
  }

  static Object lambda8() {
    $instance.Label2.Text("Back cancels.");
    return Values.empty;
  }

  static Object lambda9() {
    $instance.Label2.FontSize(14);
    return Values.empty;
  }
}
