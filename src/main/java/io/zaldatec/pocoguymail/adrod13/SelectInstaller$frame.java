/*
 * Routes Kawa procedure calls to the methods of a SelectInstaller, choosing the target by the
 * selector number each ModuleMethod carries. Each argument count has a matchN and applyN pair.
 * matchN checks the arguments and stores them and the procedure in the CallContext, returning 0 on
 * success, and applyN then makes the call. Calls go to the instance held in $main, except the
 * numbered lambdas, which are static SelectInstaller methods. Selectors not listed fall through to
 * the ModuleBody superclass. Void targets yield Values.empty, and boolean targets are boxed as
 * Boolean.TRUE or Boolean.FALSE.
 */
package io.zaldatec.pocoguymail.adrod13;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class SelectInstaller$frame extends ModuleBody
{
  /**
   * Receiver for every instance-method selector. It must be set before any apply call reaches one
   * of those cases, because they dereference it without a null check.
   */
  SelectInstaller $main;
  
  /**
   * Runs a one-argument call chosen by selector. Where the target takes a Symbol, the argument is
   * cast here, and a failed cast becomes a Kawa WrongType naming the Scheme-level procedure and
   * argument position 1, so the caller sees a typed error rather than a bare ClassCastException.
   */
  public Object apply1(final ModuleMethod moduleMethod, final Object o) {
    try {
      Object result = null;
      switch (moduleMethod.selector) {
        default: {
          result = super.apply1(moduleMethod, o);
          break;
        }
        case 13: {
          this.$main.processException(o);
          result = Values.empty;
          break;
        }
        case 11: {
          this.$main.addToFormDoAfterCreation(o);
          result = Values.empty;
          break;
        }
        case 2: {
          this.$main.androidLogForm(o);
          result = Values.empty;
          break;
        }
        case 12: {
          this.$main.sendError(o);
          result = Values.empty;
          break;
        }
        case 1: {
          result = this.$main.getSimpleName(o);
          break;
        }
        // Selector 4 is also handled in apply2 with a second argument; with one argument it calls
        // the single-parameter overload of lookupInFormEnvironment.
        case 4: {
          final SelectInstaller selectInstaller = this.$main;
          Symbol symbol;
          try {
            symbol = (Symbol)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "lookup-in-form-environment", 1, o);
          }
          result = selectInstaller.lookupInFormEnvironment(symbol);
          break;
        }
        case 6: {
          final SelectInstaller selectInstaller2 = this.$main;
          Symbol key;
          try {
            key = (Symbol)o;
          }
          catch (ClassCastException ex2) {
            throw new WrongType(ex2, "is-bound-in-form-environment", 1, o);
          }
          // The primitive result is boxed into the shared Boolean constants so that Kawa code can
          // test it by identity.
          result = (selectInstaller2.isBoundInFormEnvironment(key) ? Boolean.TRUE : Boolean.FALSE);
          break;
        }
      }
      return result;
    }
    catch (Throwable t) {
      // Any throwable from a target, checked or not, leaves unchanged through rethrow$. The throw
      // keyword is only there for Java's definite-return rules, since rethrow$ never returns
      // normally.
      throw rethrow$(t);
    }
  }
  
  /**
   * Matching half of one-argument calls. Returning 0 signals a match, and the saved value1, proc
   * and pc (the argument count, here 1) are what the runtime uses to invoke apply1 afterwards. A
   * negative code rejects the call.
   */
  public int match1(final ModuleMethod moduleMethod, final Object value1, final CallContext callContext) {
    switch (moduleMethod.selector) {
      default: {
        return super.match1(moduleMethod, value1, callContext);
      }
      case 13: {
        if (!(value1 instanceof SelectInstaller)) {
          return -786431;
        }
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      // Selectors 11, 2, 12 and 1 accept any object, so they always match.
      case 11: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 2: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 12: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 1: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 4: {
        // This Symbol check mirrors the cast in apply1, so a wrong argument is rejected at match
        // time before apply1 could raise WrongType.
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 6: {
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
    }
  }
  
  /**
   * Two-argument counterpart of apply1. Only the first argument is ever cast; the second is passed
   * through untyped in every case.
   */
  public Object apply2(final ModuleMethod moduleMethod, final Object o, final Object o2) {
    try {
      Object result = null;
      switch (moduleMethod.selector) {
        default: {
          result = super.apply2(moduleMethod, o, o2);
          break;
        }
        case 16: {
          // lookupHandler's value is returned as is, unlike the void targets below that yield
          // Values.empty.
          result = this.$main.lookupHandler(o, o2);
          break;
        }
        case 10: {
          this.$main.addToGlobalVars(o, o2);
          result = Values.empty;
          break;
        }
        case 8: {
          this.$main.addToEvents(o, o2);
          result = Values.empty;
          break;
        }
        case 4: {
          final SelectInstaller selectInstaller = this.$main;
          Symbol symbol;
          try {
            symbol = (Symbol)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "lookup-in-form-environment", 1, o);
          }
          result = selectInstaller.lookupInFormEnvironment(symbol, o2);
          break;
        }
        case 3: {
          final SelectInstaller selectInstaller2 = this.$main;
          Symbol symbol2;
          try {
            symbol2 = (Symbol)o;
          }
          catch (ClassCastException ex2) {
            throw new WrongType(ex2, "add-to-form-environment", 1, o);
          }
          selectInstaller2.addToFormEnvironment(symbol2, o2);
          result = Values.empty;
          break;
        }
        case 7: {
          final SelectInstaller selectInstaller3 = this.$main;
          Symbol symbol3;
          try {
            symbol3 = (Symbol)o;
          }
          catch (ClassCastException ex3) {
            throw new WrongType(ex3, "add-to-global-var-environment", 1, o);
          }
          selectInstaller3.addToGlobalVarEnvironment(symbol3, o2);
          result = Values.empty;
          break;
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }
  
  /**
   * Every matched case sets pc to 2. The three selectors bound to Symbol parameters check only
   * value1, matching the single cast apply2 performs for them.
   */
  public int match2(final ModuleMethod moduleMethod, final Object value1, final Object value2, final CallContext callContext) {
    switch (moduleMethod.selector) {
      default: {
        return super.match2(moduleMethod, value1, value2, callContext);
      }
      case 16: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      case 10: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      case 8: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      case 4: {
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      case 3: {
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      case 7: {
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
    }
  }
  
  /**
   * Four-argument calls, including the generic and the named event dispatch entry points. Each
   * cast failure reports the 1-based position of the argument that failed, for example 4 for the
   * argument array.
   */
  public Object apply4(final ModuleMethod moduleMethod, final Object o, final Object o2, final Object o3, final Object o4) {
    try {
      Object result = null;
      switch (moduleMethod.selector) {
        default: {
          result = super.apply4(moduleMethod, o, o2, o3, o4);
          break;
        }
        case 24: {
          // list$Click's return value is passed back directly instead of being replaced by
          // Values.empty.
          result = this.$main.list$Click(o, o2, o3, o4);
          break;
        }
        case 9: {
          this.$main.addToComponents(o, o2, o3, o4);
          result = Values.empty;
          break;
        }
        case 15: {
          final SelectInstaller selectInstaller = this.$main;
          Component componentObject;
          try {
            componentObject = (Component)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchGenericEvent", 1, o);
          }
          String eventName;
          try {
            eventName = (String)o2;
          }
          catch (ClassCastException ex2) {
            throw new WrongType(ex2, "dispatchGenericEvent", 2, o2);
          }
          // In Scheme only #f is false, and Kawa represents it as Boolean.FALSE. So any other
          // value, including null or a non-Boolean, makes notAlreadyHandled true.
          final boolean notAlreadyHandled = (o3 != Boolean.FALSE);
          Object[] args;
          try {
            args = (Object[])o4;
          }
          catch (ClassCastException ex4) {
            throw new WrongType(ex4, "dispatchGenericEvent", 4, o4);
          }
          selectInstaller.dispatchGenericEvent(componentObject, eventName, notAlreadyHandled, args);
          result = Values.empty;
          break;
        }
        case 14: {
          final SelectInstaller selectInstaller2 = this.$main;
          Component form;
          try {
            form = (Component)o;
          }
          catch (ClassCastException ex5) {
            throw new WrongType(ex5, "dispatchEvent", 1, o);
          }
          String componentName;
          try {
            componentName = (String)o2;
          }
          catch (ClassCastException ex6) {
            throw new WrongType(ex6, "dispatchEvent", 2, o2);
          }
          String eventName;
          try {
            eventName = (String)o3;
          }
          catch (ClassCastException ex7) {
            throw new WrongType(ex7, "dispatchEvent", 3, o3);
          }
          Object[] args;
          try {
            args = (Object[])o4;
          }
          catch (ClassCastException ex8) {
            throw new WrongType(ex8, "dispatchEvent", 4, o4);
          }
          // dispatchEvent reports whether the event was handled; the boolean is boxed into the
          // shared constants for Kawa.
          result = (selectInstaller2.dispatchEvent(form, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE);
          break;
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw rethrow$(t);
    }
  }
  
  public int match4(final ModuleMethod moduleMethod, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
    // Selectors 24 and 9 accept any four values and always match.
    switch (moduleMethod.selector) {
      default: {
        return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
      }
      case 24: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.value3 = value3;
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
      case 9: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.value3 = value3;
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
      case 15: {
        // Checks run in argument order and stop at the first failure, each position having its own
        // rejection code. Values after a failed check are therefore never stored in the context.
        if (!(value1 instanceof SelectInstaller)) {
          return -786431;
        }
        callContext.value1 = value1;
        if (!(value2 instanceof Component)) {
          return -786430;
        }
        callContext.value2 = value2;
        if (!(value3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = value3;
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
      case 14: {
        if (!(value1 instanceof SelectInstaller)) {
          return -786431;
        }
        callContext.value1 = value1;
        if (!(value2 instanceof Component)) {
          return -786430;
        }
        callContext.value2 = value2;
        if (!(value3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = value3;
        if (!(value4 instanceof String)) {
          return -786428;
        }
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
    }
  }
  
  /**
   * Zero-argument calls: the static lambdas, module setup through $define, and the BackPressed and
   * Initialize handlers on $main. Unlike the other applyN methods it has no catch block, so
   * throwables propagate directly through its throws clause.
   */
  public Object apply0(final ModuleMethod moduleMethod) throws Throwable {
    Object result = null;
    switch (moduleMethod.selector) {
      default: {
        result = super.apply0(moduleMethod);
        break;
      }
      case 17: {
        result = SelectInstaller.lambda2();
        break;
      }
      case 25: {
        result = SelectInstaller.lambda6();
        break;
      }
      case 22: {
        result = SelectInstaller.lambda4();
        break;
      }
      case 26: {
        result = SelectInstaller.lambda7();
        break;
      }
      case 23: {
        result = SelectInstaller.lambda5();
        break;
      }
      case 18: {
        // $define is the only void target among the zero-argument selectors, hence Values.empty.
        this.$main.$define();
        result = Values.empty;
        break;
      }
      case 20: {
        result = this.$main.SelectInstaller$BackPressed();
        break;
      }
      case 19: {
        result = SelectInstaller.lambda3();
        break;
      }
      case 28: {
        result = SelectInstaller.lambda9();
        break;
      }
      case 27: {
        result = SelectInstaller.lambda8();
        break;
      }
      case 21: {
        result = this.$main.SelectInstaller$Initialize();
        break;
      }
    }
    return result;
  }
  
  /**
   * A selector added to apply0 must also be listed here; otherwise match0 defers it to the
   * superclass and apply0's new case is never reached through matching.
   */
  public int match0(final ModuleMethod moduleMethod, final CallContext callContext) {
    switch (moduleMethod.selector) {
      default: {
        return super.match0(moduleMethod, callContext);
      }
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 25:
      case 26:
      case 27:
      case 28: {
        // No arguments need storing; pc 0 records the argument count for the later apply0 call.
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
    }
  }
  
  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
