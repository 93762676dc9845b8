package gnu.mapping;

/**
 * Stand-in for Kawa's WrongType: an argument of the wrong type, by its position (from 1).
 */
public class WrongType extends RuntimeException
{
  public WrongType(final ClassCastException cause, final String procedure, final int position, final Object value) {
    super("Argument #" + position + " (" + value + ") to '" + procedure + "' has the wrong type", cause);
  }
}
