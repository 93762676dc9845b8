package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Stand-in for Kawa's ModuleMethod: one procedure of a module, found by its selector number.
 */
public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  /** The Scheme name. */
  public final String name;

  public ModuleMethod(final ModuleBody module, final int selector, final String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** Calls the module's applyN with the values that its matchN stored and accepted. */
  public Object apply(final Object... args) throws Throwable {
    final CallContext callContext = new CallContext();
    int code;
    switch (args.length) {
      case 0: code = module.match0(this, callContext); break;
      case 1: code = module.match1(this, args[0], callContext); break;
      case 2: code = module.match2(this, args[0], args[1], callContext); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], callContext); break;
      // Kawa also has match3 and matchN; this stub treats three or more than four arguments as a
      // wrong count.
      default: code = ModuleBody.WRONG_COUNT;
    }
    if (code == ModuleBody.WRONG_COUNT) {
      throw ModuleBody.wrongCount(this);
    }
    if (code != 0) {
      // Type codes run from -786431 for the first argument.
      throw new WrongType(null, name, code + 786432, args[code + 786431]);
    }
    switch (callContext.pc) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, callContext.value1);
      case 2: return module.apply2(this, callContext.value1, callContext.value2);
      default: return module.apply4(this, callContext.value1, callContext.value2, callContext.value3, callContext.value4);
    }
  }
}
