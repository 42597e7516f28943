package unnamed;

public final class Bootstrap {

    // touching the field makes AppStrings load
    static {
        String text = AppStrings.text;
    }
}
