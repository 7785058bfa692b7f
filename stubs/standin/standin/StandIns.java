/*
 * Starts the stand-ins (stubs/) once per JVM: the config server on the HTTPS port the app's URLs
 * name (its host names reach this machine through stubs/hosts), and the game server, trial API and
 * QR API on free ports, which the served config names.
 */
package standin;

public final class StandIns {
    public static final int CONFIG_PORT = 443;
    private static StandIns running;

    public final GameServer game;
    public final TrialServer trial;
    public final QrServer qr;
    public final ConfigServer config;

    private StandIns() throws Exception {
        game = new GameServer();
        trial = new TrialServer(game);
        qr = new QrServer();
        qr.reset();
        config = new ConfigServer(CONFIG_PORT, System.getProperty("standin.keystore"), game.port(), trial.url(), qr.url());
    }

    /**
     * Back to serving normally, for the next test.
     */
    public void reset() {
        config.setMode(ConfigServer.Mode.SERVE);
        config.setVersions(ConfigServer.CURRENT_VERSION, ConfigServer.MIN_VERSION);
        game.setAnsweringLogins(true);
        trial.setLifetimeMillis(TrialServer.LIFETIME_MILLIS);
        qr.reset();
    }

    public static synchronized StandIns get() {
        if (running == null) {
            try {
                running = new StandIns();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot start the stand-ins", e);
            }
        }
        return running;
    }
}
