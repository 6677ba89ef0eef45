package app.club15.install

/** Id of this installation of the app. */
interface InstallIdProvider {
    suspend fun getInstallId(): String
}
