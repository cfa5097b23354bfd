/*
 * Builds a TLS context and an OkHttpClient whose certificate checks all go to the platform's
 * default trust store. createHttpClient calls createSslContext, whose socket factory uses the
 * extended wrapper from createExtendedTrustManager, and also hands OkHttp a separate plain wrapper
 * from createTrustManager. Each wrapper loads its own system trust manager once, when it is
 * constructed. Hostname checks go to HttpsURLConnection's default verifier.
 */
package app.support2

import java.net.Socket
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class SslClientFactory {

    private fun loadSystemTrustManager(): X509TrustManager {
        val trustManagerFactory=
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store selects the system default trust store
        trustManagerFactory.init(null as KeyStore?)

        // first throws NoSuchElementException if the factory yields no X509TrustManager; the cast
        // only narrows the type for the caller.
        return trustManagerFactory.trustManagers.first {
            it is X509TrustManager
        } as X509TrustManager
    }

    /**
     * The default verifier is fetched on each verify call, so the check uses whatever default is
     * current at handshake time.
     */
    private fun hostnameVerifier() = HostnameVerifier { hostname, session ->
        // Delegate to the platform's default hostname check
        return@HostnameVerifier HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * Extending X509ExtendedTrustManager lets the TLS stack call the socket and engine overloads.
     * Each of these passes its connection context on when the system manager supports it, and
     * otherwise drops that context and makes the two-argument check.
     */
    private fun createExtendedTrustManager(): X509ExtendedTrustManager =
        object : X509ExtendedTrustManager() {
            // Loaded when the wrapper is built, so a failure surfaces inside createSslContext's
            // try block and is wrapped there.
            private val systemTrustManager = loadSystemTrustManager()

            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?, socket: Socket?) {
                if (systemTrustManager is X509ExtendedTrustManager)
                    systemTrustManager.checkClientTrusted(chain, authType, socket)
                else
                    systemTrustManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?, socket: Socket?) {
                if (systemTrustManager is X509ExtendedTrustManager)
                    systemTrustManager.checkServerTrusted(chain, authType, socket)
                else
                    systemTrustManager.checkServerTrusted(chain, authType)
            }

            // Reports the system trust store's issuers unchanged.
            override fun getAcceptedIssuers(): Array<out X509Certificate> {
                return systemTrustManager.acceptedIssuers

            }
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?, engine: SSLEngine?) {
                if (systemTrustManager is X509ExtendedTrustManager) {
                    systemTrustManager.checkClientTrusted(chain, authType, engine)
                } else {
                    // The extended check isn't available, so defer to the weaker method.
                    systemTrustManager.checkClientTrusted(chain, authType)
                }
            }

            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?, engine: SSLEngine?) {
                if (systemTrustManager is X509ExtendedTrustManager) {
                    systemTrustManager.checkServerTrusted(chain, authType, engine)
                } else {
                    // The extended check isn't available, so defer to the weaker method.
                    systemTrustManager.checkServerTrusted(chain, authType)
                }
            }

            // These overloads carry no connection context, so they pass straight through.
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                systemTrustManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                systemTrustManager.checkServerTrusted(chain, authType)
            }

        }


    /**
     * A separate instance with its own loaded system trust manager; OkHttp receives it alongside
     * the socket factory, while the handshake itself uses the context's extended wrapper.
     */
    private fun createTrustManager(): X509TrustManager = object : X509TrustManager {
        private val systemTrustManager = loadSystemTrustManager()

        override fun getAcceptedIssuers(): Array<X509Certificate> = systemTrustManager.acceptedIssuers
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            systemTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            systemTrustManager.checkServerTrusted(chain, authType)
        }
    }

    /**
     * Any exception, including one from loading the system trust manager, is rethrown as a
     * RuntimeException with the original as its cause.
     */
    fun createSslContext(): SSLContext {
        try {
            val sslcontext = SSLContext.getInstance("TLS").apply {
                // Null key managers mean no client certificate is offered; only server and client
                // chains are checked against the system store.
                init(null, arrayOf(createExtendedTrustManager()), SecureRandom())
            }
            return sslcontext
        } catch (e: Exception) {
            throw RuntimeException("Failed to create SSL context with system CA", e)
        }
    }

    /**
     * Each call builds a new SSLContext, trust managers and client; connect and read time out
     * after 30 seconds, and the write timeout keeps OkHttp's default.
     */
    fun createHttpClient(): OkHttpClient {
        val sslContext = createSslContext()
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, createTrustManager())
            .hostnameVerifier(hostnameVerifier())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
