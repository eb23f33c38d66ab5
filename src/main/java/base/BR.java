package base;

/**
 * Ids of the variables that the base module's layouts bind.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
