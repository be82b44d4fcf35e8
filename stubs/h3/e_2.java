// Stand-in for the realtime database's entry point (no database service here): values come from
// a local JSON file, named by the system property "database.values" (default
// stubs/remote-values.json).
package h3;

public final class e_2 {
    public final String path;

    public e_2(String path) {
        this.path = path;
    }

    public static e_2 a() {
        return new e_2(System.getProperty("database.values", "stubs/remote-values.json"));
    }

    /** The root reference. */
    public final c_2 b() {
        return new c_2(path, new String[0]);
    }
}
