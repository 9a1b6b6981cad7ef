/*
 * Builds and caches Retrofit clients for several backend base URLs, plus one Picasso instance for
 * image loading, all on OkHttp clients that first pass requests through BackendHost. Each getter
 * creates its client on first access, stores it in a nullable field and returns that same instance
 * afterwards. Before building, each getter plants a Timber debug tree once so the Timber-backed
 * logging interceptors have somewhere to write. The knowledge-center client also reads a token and
 * an encrypted device id from shared preferences on each request, so initialize must be called
 * with a Context before that getter is read.
 */
package `in`.here.volvo.android.webservice

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object ApiClient {
    /**
     * Logs full request and response bodies; only the fleet client adds this shared interceptor,
     * while the other getters each build their own Timber-backed one.
     */
    private val logging: HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    /**
     * Cached clients, one per getter; each stays null until its getter's first call and is never
     * reset, so base URL and timeouts stay fixed for the life of the process.
     */
    private var secureretrofit: Retrofit? = null
    private var nonsecureretrofit: Retrofit? = null
    private var retrofitPartsQuery: Retrofit? = null
    private var retrofitFleet: Retrofit? = null
    private var retrofitLiveCluster: Retrofit? = null
    private var retrofitKnowledgeCenter: Retrofit? = null
    private var retrofitTicker: Retrofit? = null
    /**
     * Set by initialize; reading it earlier throws UninitializedPropertyAccessException, and of
     * the getters only apiClientKnowledgeCenter reads it.
     */
    private lateinit var context: Context
    /**
     * Keeps Timber from getting more than one DebugTree, which would print every log line once per
     * planted tree.
     */
    private var debugTreePlanted = false

    /**
     * Synchronized so two getters running their first build at the same time cannot both see the
     * flag as false and plant twice.
     */
    @Synchronized
    private fun plantDebugTree() {
        if (!debugTreePlanted) {
            Timber.plant(Timber.DebugTree())
            debugTreePlanted = true
        }
    }

    /**
     * Stores the Context that the knowledge-center getter uses to open shared preferences; call it
     * before that getter runs.
     */
    fun initialize(context: Context) {
        ApiClient.context = context
    }

    /**
     * JvmName is needed because each property getter below already compiles to a JVM method named
     * getApiClientX, which these wrapper functions would otherwise clash with.
     */
    @JvmName("apiClientSecureFn") fun getApiClientSecure() = apiClientSecure
    @JvmName("apiClientNonSecureFn") fun getApiClientNonSecure() = apiClientNonSecure
    @JvmName("apiClientPartsQueryFn") fun getApiClientPartsQuery() = apiClientPartsQuery
    @JvmName("apiClientFleetFn") fun getApiClientFleet() = apiClientFleet
    @JvmName("apiClientLiveClusterFn") fun getApiClientLiveCluster() = apiClientLiveCluster

    /**
     * Secure-path client with two-minute connect and read timeouts.
     */
    val apiClientSecure: Retrofit?
        get() {
            if (secureretrofit == null) {
                plantDebugTree()
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.i(message) }
                // Interceptors run in the order they are added, so BackendHost sees each request
                // before the logger does.
                val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(BackendHost).readTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(2, TimeUnit.MINUTES).addInterceptor(loggingInterceptor).build()
                secureretrofit = Retrofit.Builder()
                    .baseUrl("https://api.company.example/cepauthmgr/secure/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return secureretrofit
        }

    /**
     * Points at the parent path without secure/. Only the connect timeout is raised, so the read
     * timeout stays at OkHttp's default.
     */
    val apiClientNonSecure: Retrofit?
        get() {
            if (nonsecureretrofit == null) {
                plantDebugTree()
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.i(message) }
                val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(BackendHost).addInterceptor(loggingInterceptor)
                    .connectTimeout(2, TimeUnit.MINUTES).build()
                nonsecureretrofit = Retrofit.Builder()
                    .baseUrl("https://api.company.example/cepauthmgr/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return nonsecureretrofit
        }

    /**
     * Uses its own host and port instead of the shared API host; it is otherwise set up like the
     * non-secure client.
     */
    val apiClientPartsQuery: Retrofit?
        get() {
            if (retrofitPartsQuery == null) {
                plantDebugTree()
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.i(message) }
                val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(BackendHost).addInterceptor(loggingInterceptor)
                    .connectTimeout(2, TimeUnit.MINUTES).build()
                retrofitPartsQuery = Retrofit.Builder()
                    .baseUrl("https://203.0.113.10:55053/partsQuerySevice/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofitPartsQuery
        }

    /**
     * Shares the secure base URL but enables retryOnConnectionFailure and logs through the shared
     * BODY-level interceptor.
     */
    val apiClientFleet: Retrofit?
        get() {
            if (retrofitFleet == null) {
                plantDebugTree()
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.i(message) }
                val okHttpClient: OkHttpClient =
                    OkHttpClient.Builder().addInterceptor(BackendHost).addInterceptor(logging).connectTimeout(2, TimeUnit.MINUTES)
                        .readTimeout(2, TimeUnit.MINUTES).retryOnConnectionFailure(true).build()
                retrofitFleet = Retrofit.Builder()
                    .baseUrl("https://api.company.example/cepauthmgr/secure/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofitFleet
        }

    /**
     * The live-cluster and ticker clients use the same base URL and settings but are cached
     * separately, so each builds its own OkHttpClient with its own connection pool.
     */
    val apiClientLiveCluster: Retrofit?
        get() {
            if (retrofitLiveCluster == null) {
                plantDebugTree()
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.i(message) }
                val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(BackendHost).addInterceptor(loggingInterceptor)
                    .connectTimeout(2, TimeUnit.MINUTES).build()
                retrofitLiveCluster = Retrofit.Builder()
                    .baseUrl("https://api.company.example/cepauthmgr/secure/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofitLiveCluster
        }

    val apiClientTicker: Retrofit?
        get() {
            if (retrofitTicker == null) {
                plantDebugTree()
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.i(message) }
                val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(BackendHost).addInterceptor(loggingInterceptor)
                    .connectTimeout(2, TimeUnit.MINUTES).build()
                retrofitTicker = Retrofit.Builder()
                    .baseUrl("https://api.company.example/cepauthmgr/secure/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofitTicker
        }

    val apiClientKnowledgeCenter: Retrofit?
        get() {
            // A new preferences helper is made on every read. Only the one captured by the
            // interceptor on the first build is used for requests.
            val mPref = SharedPreferenceUtils(context)
            if (retrofitKnowledgeCenter == null) {
                plantDebugTree()
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.i(message) }
                // 60 * 1000 ms gives 60-second connect and read timeouts. The auth interceptor is
                // added last, so the logger before it sees each request without these headers.
                val okHttpClient: OkHttpClient =
                    OkHttpClient.Builder().addInterceptor(BackendHost).addInterceptor(loggingInterceptor).addInterceptor(Interceptor { chain ->
                        val originalRequest = chain.request()
                        // Read per request rather than when the client is built, so a token saved
                        // after the client exists is still sent; an empty default is passed for a
                        // missing key.
                        val token =
                            mPref.getString("token", "")
                        // The stored device id is decrypted on every request before it is set as a
                        // header.
                        val deviceId =
                            OurServicesActivity.CryptoAES.decrypt(
                                mPref.getString(
                                    "deviceid",
                                    ""
                                )
                            )

                        // Adds the auth token, device id and secret key to every request
                        val newRequestBuilder = originalRequest.newBuilder()
                            .header("Authorization", token)
                            .header("deviceId", deviceId)
                            .header("secret-Key", "YOUR_SECRET_KEY")
                        // header() replaces any existing value with the same name rather than
                        // adding a second header.
                        val newRequest = newRequestBuilder.build()
                        chain.proceed(newRequest)
                    })
                        .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                        .readTimeout(60 * 1000, TimeUnit.MILLISECONDS).build()
                retrofitKnowledgeCenter = Retrofit.Builder()
                    .baseUrl("https://api.company.example/cepauthmgr/secure/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofitKnowledgeCenter
        }

    /**
     * Lazily built Picasso singleton; the private constructor's init block does all the work and
     * stores the result in mInstance.
     */
    internal class PicassoTrustAll private constructor(context: Context) {
        companion object {
            private var mInstance: Picasso? = null


            /**
             * The constructed object is thrown away, because only its side effect of assigning
             * mInstance matters. Later calls ignore the context passed in and return the first
             * instance.
             */
            fun getInstance(context: Context): Picasso? {
                if (mInstance == null) {
                    PicassoTrustAll(context)
                }

                return mInstance
            }
        }


        init {
            // Verifies host names and server certificates for image downloads
            val builder = OkHttpClient.Builder().addInterceptor(BackendHost)
            // Delegates to the platform's default HttpsURLConnection verifier, so hostnames are
            // checked the same way as for that class.
            builder.hostnameVerifier(HostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) }
            )
            // init with a null KeyStore loads the system default trust store; first() throws
            // NoSuchElementException if the factory returns no X509TrustManager.
            val defaultTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers.filterIsInstance<X509TrustManager>().first()
            val trustManagers = arrayOf<TrustManager>(object : X509TrustManager {

                override fun checkClientTrusted(
                    x509Certificates: Array<X509Certificate>,
                    s: String
                ) {

                }

                // Server chains are passed to the default trust manager, which throws
                // CertificateException to reject them.
                override fun checkServerTrusted(
                    x509Certificates: Array<X509Certificate>,
                    s: String
                ) {
                    defaultTrustManager.checkServerTrusted(x509Certificates, s)
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            }
            )

            // If the TLS context cannot be created, the stack trace is printed and the builder
            // keeps OkHttp's default socket factory, so images still load.
            try {
                val sc = SSLContext.getInstance("TLS")
                sc.init(null, trustManagers, SecureRandom())
                builder.sslSocketFactory(sc.socketFactory)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Load failures go to a listener that ignores them.
            mInstance = Picasso.Builder(context)
                .downloader(OkHttp3Downloader(builder.build()))
                .listener { _, _, _ -> }
                .build()

        }
    }
}
