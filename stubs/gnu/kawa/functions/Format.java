// Small working replacement of Kawa's gnu.kawa.functions.Format: only the members the app needs.
package gnu.kawa.functions;

import gnu.lists.FString;

/** (format destination control argument...) with the directives ~A and ~~. */
public class Format {
    /**
     * Gives the text for destination arguments[0], false (the only one used); in control string
     * arguments[1], ~A is the next argument's display form (String.valueOf) and ~~ a tilde.
     */
    public static FString format(Object... arguments) {
        String control = arguments[1].toString();
        StringBuilder text = new StringBuilder();
        int next = 2;
        for (int index = 0; index < control.length(); index++) {
            char character = control.charAt(index);
            if (character != '~' || index + 1 == control.length()) {
                text.append(character);
            } else if (Character.toUpperCase(control.charAt(++index)) == 'A') {
                text.append(arguments[next++]);
            } else if (control.charAt(index) == '~') {
                text.append('~');
            }
        }
        return new FString(text);
    }
}
