package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The Expo packages of the app, each able to give the React host its handlers. */
public final class ExpoPackageList {
    private static final List<HostHandlerProvider> packages = new ArrayList<>();

    private ExpoPackageList() {
    }

    public static List<HostHandlerProvider> getPackages() {
        return packages;
    }
}
