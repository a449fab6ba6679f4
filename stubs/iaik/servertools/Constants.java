// Stand-in for the server tools' constants.
package iaik.servertools;

public interface Constants {

  public static final String LINE_SEPARATOR = System.lineSeparator();
}
