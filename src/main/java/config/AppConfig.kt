package config

/**
 * Settings read from system properties.
 */
object AppConfig {

    /** The recipe server's address: property recipe.server, by default port 8080 of this machine. */
    fun getServerUrl(): String = System.getProperty("recipe.server", "http://127.0.0.1:8080/")

    /** Whether the app logs: property recipe.log, on by default. */
    fun isLogEnabled(): Boolean = System.getProperty("recipe.log", "true").toBoolean()
}
