// Stand-in for the analytics agent: accepts its set-up and does nothing more.
package lib.stats.core;

public class StatsAgent {

    private static final StatsAgent INSTANCE = new StatsAgent();

    private final Config config = new Config();

    public static StatsAgent getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {

        private int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
