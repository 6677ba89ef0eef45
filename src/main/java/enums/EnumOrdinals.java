package enums;

/** The LINK screens' switch case of a LINK controller state: the state's place counted from 0 (state 10, connected, is 9). */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int linkState) {
        return linkState - 1;
    }
}
