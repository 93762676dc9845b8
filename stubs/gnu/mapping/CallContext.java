package gnu.mapping;

/**
 * Stand-in for Kawa's CallContext: the arguments that a matchN accepted, for its applyN.
 */
public class CallContext
{
  public Object value1, value2, value3, value4;
  public Object proc;
  /** How many values are stored. */
  public int pc;
}
