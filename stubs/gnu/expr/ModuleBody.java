package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Stand-in for Kawa's ModuleBody (no served Kawa compiles the frame). Its methods are what a
 * selector with no case for that argument count gets: matchN answers WRONG_COUNT, applyN throws.
 */
public class ModuleBody
{
  public static final int WRONG_COUNT = -983040;

  public Object apply0(final ModuleMethod method) throws Throwable {
    throw wrongCount(method);
  }

  public Object apply1(final ModuleMethod method, final Object value1) {
    throw wrongCount(method);
  }

  public Object apply2(final ModuleMethod method, final Object value1, final Object value2) {
    throw wrongCount(method);
  }

  public Object apply4(final ModuleMethod method, final Object value1, final Object value2, final Object value3, final Object value4) {
    throw wrongCount(method);
  }

  public int match0(final ModuleMethod method, final CallContext callContext) {
    return WRONG_COUNT;
  }

  public int match1(final ModuleMethod method, final Object value1, final CallContext callContext) {
    return WRONG_COUNT;
  }

  public int match2(final ModuleMethod method, final Object value1, final Object value2, final CallContext callContext) {
    return WRONG_COUNT;
  }

  public int match4(final ModuleMethod method, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
    return WRONG_COUNT;
  }

  static IllegalArgumentException wrongCount(final ModuleMethod method) {
    return new IllegalArgumentException("wrong number of arguments to " + method.name);
  }
}
