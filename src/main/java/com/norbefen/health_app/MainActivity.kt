/*
 * Sets up the app's main screen: it picks a layout from the stored RemoveAd flag, starts billing
 * setup and a consent-information request, asks for activity-recognition permission, wires a
 * TabLayout to a non-swipeable ViewPager2, starts StepsService if it is not running and schedules
 * the hourly water-reminder worker. When RemoveAd is 0 it also fetches an ads-id file over OkHttp,
 * initializes AdManager, and shows either a banner limited by a per-day counter in preferences or
 * a fallback view. Listener classes receive the activity itself, and its public getters expose
 * preferences, tabs and pager, which exist only once onCreate has run. showConsentForm builds the
 * consent form and loads it into a WebView.
 */
package com.norbefen.health_app

import a6.c2_2
import a6.p4_2
import a6.q_2
import a6.u4_2
import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import ads.AdManager
import app.settings.BillingSetupListener
import app.settings.ConfigLoadListener
import app.settings.ConsentCheckListener
import app.settings.ConsentFormLoader
import app.settings.NoOpCallback
import app.settings.PageChangeListener
import app.settings.PagerAdapter
import app.settings.PedometerUtils
import app.settings.TabSelectedListener
import com.google.android.material.tabs.TabLayout
import app.calendar.v1_2
import app.calendar.w1_2
import i2.d_2
import i2.k_2
import java.util.Objects
import java.util.concurrent.TimeUnit
import l2.h_2
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import t4.o_2
import z7.e_2

class MainActivity : AppCompatActivity() {

    private lateinit var preferences: SharedPreferences
    /**
     * A single Editor is created in onCreate and kept, so pending changes made through it persist
     * only after commit or apply is called on it.
     */
    private lateinit var editor: SharedPreferences.Editor

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var billingClient: f6.k0_2
    lateinit var adManager: AdManager
    private lateinit var adView: y4.g_2
    lateinit var consentInformation: f6.o0_2
    lateinit var consentForm: z7.b_2
    private lateinit var adContainerView: FrameLayout

    /**
     * A system property takes precedence; the fixed URL is used only when that property is unset.
     */
    private val adsIdUrl = System.getProperty("health_app.adsIdUrl") ?: "https://config.example/adsId/PedometerHealthApp.txt"
    /**
     * Used only as the default when no "bannerAd" string is stored in preferences.
     */
    private var bannerAdId: String = "ca-app-pub-0000000000000000/0000000000"
    @JvmField val bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000"
    @JvmField val testBannerAdId: String = "ca-app-pub-3940256099942544/1033173712"
    /**
     * Prefix of the per-day click counter key, which becomes "clickedToday-" followed by the
     * current date, so each day starts a fresh count.
     */
    private val clickedTodayKey: String = "clickedToday"
    @JvmField val removeAdKey: String = "RemoveAd"
    /**
     * Once today's counter reaches this value, the banner is hidden or replaced by the fallback
     * view.
     */
    @JvmField val maxClicksPerDay = 2
    private val defaultValue: Int = 0
    @JvmField val defaultBannerChoice: Int = 1
    /**
     * Overwritten in onCreate from "choiceBanner"; only the value 1 takes the banner path, and any
     * other value shows the fallback view.
     */
    @JvmField var bannerChoice: Int = defaultBannerChoice
    private val defaultIntervalMinute: Int = 120

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferences = getSharedPreferences("StepCounterApp_HomePref", Context.MODE_PRIVATE)
        // The editor is taken from preferences, so it must follow the assignment above, or the
        // lateinit read throws.
        editor = getPreferences().edit()

        val billing = com.android.billingclient.api.a_2(this, o_2.J)
        billingClient = billing

        billing.y(BillingSetupListener(billing, this))

        // For example, a stored RemoveAd of 0 selects activity_main, while 1 or any other nonzero
        // value selects activity_main_noads and skips all ad setup below.
        val isPremium = getPreferences().getInt(removeAdKey, defaultValue)


        if(isPremium == 0){
            setContentView(R.layout.activity_main)
        }else{
            setContentView(R.layout.activity_main_noads)
        }

        val requestBuilder = e_2.a_2()
        requestBuilder.a = false

        val params = e_2(requestBuilder)

        consentInformation = f6.k0_2.B(this).C()
        val consentListener = ConsentCheckListener(this)
        val consentRequester = consentInformation.b
        // The consent update runs on the requester's executor c, and its result goes to
        // ConsentCheckListener, which holds this activity.
        consentRequester.c.execute(f6.s0_2(consentRequester, this, params, consentListener))

        // This runtime permission exists only from Android Q, so older versions skip the request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 18)
        }

        bannerChoice = getPreferences().getInt("choiceBanner", defaultBannerChoice)

        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        val tabCount = tabLayout.tabCount
        // The adapter gets the tab count from the inflated layout, so pages and tabs correspond by
        // index.
        val adapter = PagerAdapter(this, tabCount)

        viewPager.adapter = adapter
        // With swiping disabled, the page changes only when code sets it, so tab selection and
        // page position stay in step.
        viewPager.isUserInputEnabled = false

        viewPager.registerOnPageChangeCallback(PageChangeListener(this))

        tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        //start service
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans every running service, and StepsService is started only if its class name is
        // absent, which avoids issuing a second start when it is already up.
        val runningService = activityManager.getRunningServices(Integer.MAX_VALUE)
        var serviceIsRunning = false
        for (service in runningService) {
            if (StepsService::class.java.name == service.service.className) {
                serviceIsRunning = true
                break
            }
        }
        if (!serviceIsRunning){
            val stepCounterService = Intent(this, StepsService::class.java)
            startService(stepCounterService)
        }

        // Water reminder: MyWorker runs hourly and picks its own hours.
        val reminderRequest = PeriodicWorkRequest.Builder(MyWorker::class.java, 1, TimeUnit.HOURS).build()
        // KEEP leaves an existing "waterReminder" job untouched, so reopening the activity does
        // not restart its hourly schedule.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("waterReminder", ExistingPeriodicWorkPolicy.KEEP, reminderRequest)


        if (isPremium == 0){

            val applicationContext = getApplicationContext()

            // The ads-id file is requested only when a network is available; the banner setup
            // below runs either way.
            if (PedometerUtils.isNetworkAvailable(applicationContext)){

                // Request the ads id file
                val httpRequestBuilder = Request.Builder()
                var url = adsIdUrl
                Objects.requireNonNull(url, "url == null")
                // WebSocket schemes are mapped to their HTTP equivalents
                if (url.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
                    url = "http:" + url.substring(3)
                } else if (url.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
                    url = "https:" + url.substring(4)
                }
                val request = httpRequestBuilder.url(url).get().build()

                val tlsSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).allEnabledTlsVersions().allEnabledCipherSuites().build()
                val client = OkHttpClient.Builder().connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, tlsSpec)).build()

                // The reply reaches ConfigLoadListener asynchronously, so this launch does not wait
                // for it.
                client.newCall(request).enqueue(ConfigLoadListener(this))
            }

            // adManager is assigned only on this non-premium path, so reading it when RemoveAd is
            // nonzero throws UninitializedPropertyAccessException.
            adManager = AdManager.getInstance().apply {
                init(applicationContext)
            }

            if(bannerChoice == 1){
                // Initialize the mobile ads SDK; while it is already starting, the listener is queued
                val initListener = NoOpCallback.INSTANCE
                val settingManager = w1_2.c()
                var startInit = false
                // Under lock a, a caller that finds neither c nor d set claims the start by
                // setting c, while a caller that finds c set only adds its listener to b; if d is
                // set, b() is called instead.
                synchronized(settingManager.a) {
                    if (settingManager.c) {
                        settingManager.b.add(initListener)
                    } else if (!settingManager.d) {
                        settingManager.c = true
                        settingManager.b.add(initListener)
                        startInit = true
                    } else {
                        settingManager.b()
                    }
                }
                // Only the caller that claimed the start does the heavy setup, and it does so
                // outside lock a but under lock e.
                if (startInit) {
                    if (applicationContext == null) {
                        throw IllegalArgumentException("Context cannot be null.")
                    }
                    synchronized(settingManager.e) {
                        try {
                            settingManager.a(applicationContext)
                            settingManager.f.f1(v1_2(settingManager))
                            settingManager.f.a1(c2_2())
                        } catch (e: RemoteException) {
                            // A RemoteException is logged, and setup continues with q_2.a.
                            u4_2.f("MobileAdsSettingManager initialization failed", e)
                        }
                        q_2.a(applicationContext)
                        // The first two branches hand setup to the executors p4_2.a or p4_2.b, and
                        // only the last runs it synchronously here on the main thread.
                        if ((a6.w_2.a.d() as Boolean) && (d5.n.d.c.a(q_2.l) as Boolean)) {
                            u4_2.b("Initializing on bg thread")
                            p4_2.a.execute(g2.o_2(settingManager, applicationContext))
                        } else if ((a6.w_2.b.d() as Boolean) && (d5.n.d.c.a(q_2.l) as Boolean)) {
                            p4_2.b.execute(g2.r_2(settingManager, applicationContext))
                        } else {
                            u4_2.b("Initializing on calling thread")
                            settingManager.e(applicationContext)
                        }
                    }
                }

                adContainerView = findViewById(R.id.adViewBanner)


                adView = y4.g_2(this)
                // A fresh DisplayMetrics is filled inside getAdSize, so no stale values carry
                // over.
                val adSize: y4.f_2 = getAdSize(outMetrics = DisplayMetrics())


                adView.setAdSize(adSize)
                // A stored "bannerAd" value overrides bannerAdId, and the unit id is set before
                // the view joins the container.
                var adsId: String = getPreferences().getString("bannerAd", bannerAdId).toString()

                adView.setAdUnitId(adsId)

                adContainerView.addView(adView)

                val clickedCurrentDate = PedometerUtils.getCurrentDate()
                val clickedDateWithId = "$clickedTodayKey-$clickedCurrentDate"

                val totalClickedValue = getPreferences().getInt(clickedDateWithId, 0)

                // For example, a stored count of 1 is below 2, so the request goes out; a count of
                // 2 skips it.
                if(totalClickedValue < maxClicksPerDay){
                    adView.setVisibility(View.VISIBLE);
                    val adRequest = y4.e_2(y4.e_2.a_2())
                    adView.b(adRequest)
                }
                else{
                    // adView stays in the container without a request, and the fallback view is
                    // added after it.
                    val fallbackView = k_2(applicationContext)
                    adContainerView.addView(fallbackView)
                }

                adView.setAdListener(object: y4.c_2(){
                    override fun c() {

                    }

                    // Increments today's stored count; for example, going from 1 to 2 reaches
                    // maxClicksPerDay and makes the banner INVISIBLE, which keeps its space in the
                    // layout.
                    override fun a() {
                       val adDate = PedometerUtils.getCurrentDate()

                       val adDateWithId = "$clickedTodayKey-$adDate"

                        val adNowClick = getPreferences().getInt(adDateWithId, 0)
                       val adNewValue = adNowClick + 1

                        val adEditor = getPreferences().edit()
                        adEditor.putInt(adDateWithId, adNewValue)
                        adEditor.apply()

                        if(adNewValue >= maxClicksPerDay){
                            adView.setVisibility(View.INVISIBLE);
                        }

                    }
                    // removeAllViews also drops adView, so only the fallback view remains after an
                    // error.
                    override fun d(adError: y4.j_2) {
                        adContainerView.removeAllViews()

                        h_2.h(d_2(applicationContext))
                        val fallbackView = k_2(applicationContext)
                        adContainerView.addView(fallbackView)

                    }

                    override fun f() {
                    }

                    override fun g() {

                    }
                })
            }else{
                adContainerView = findViewById(R.id.adViewBanner)
                val fallbackView = k_2(applicationContext)
                adContainerView.addView(fallbackView)
            }



        }
    }

    /**
     * Converts the screen width to density-independent units; for example, 1080 px at density
     * 2.625 gives 411.43, truncated to 411. On R and later it uses the real metrics of the
     * activity's display, and before that the deprecated default display.
     */
    private fun getAdSize(outMetrics: DisplayMetrics): y4.f_2 {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(outMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(outMetrics)
        }
        val density = outMetrics.density

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()
        return y4.f_2.a(this, adWidth)
    }

    /**
     * Must run on the main thread and throws otherwise. It stops early when no form data is
     * stored; otherwise it builds the form's logger, WebView wrapper and factory, loads the form's
     * HTML into a transparent JavaScript-enabled WebView, and schedules g2.h_2 on form after ten
     * seconds.
     */
    fun showConsentForm() {
        val loadCallback = ConsentFormLoader(this)

        val consentInformation = f6.k0_2.B(this).D()

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }

        val formData = consentInformation.b.get()

        // Without form data, an f6.n0_2 with code 3 is built, a() is called on it, and nothing
        // else happens.
        if (formData == null) {
            f6.n0_2(3, "No available form can be built.").a()
            return
        }


        val componentBuilder = consentInformation.a.b()
        componentBuilder.o = formData
        val formDependencies = componentBuilder.n as f6.c_2

        val logger = f6.h0_2.a(f6.f_2(formDependencies.o, 2))

        val formDataHolder = f6.i0_2(formData)
        val environment = f6.g0_2<f6.j_2>()

        val webView = f6.t_2(
            formDependencies.o,
            logger,
            formDependencies.v,
            formDependencies.w,
            environment,
            formDependencies.p
        )

        val urlLoader = f6.q_2(logger, webView)
        val formFactory = f6.k_2(
            formDependencies.o,
            formDependencies.q,
            logger,
            formDependencies.p,
            formDataHolder,
            urlLoader
        )

        val loaderTask = f6.h0_2.a(formFactory)
        // environment.m may be set only once; a second assignment through this path throws.
        if (environment.m != null) {
            throw IllegalStateException()
        }
        environment.m = loaderTask

        val form = environment.b() as f6.j_2

        val formWebView = (form.e as f6.q_2).b()

        form.g = formWebView
        formWebView.setBackgroundColor(Color.TRANSPARENT)

        val settings = formWebView.getSettings()
        settings.setJavaScriptEnabled(true)

        formWebView.setWebViewClient(f6.o_2(formWebView))

        // The ConsentFormLoader, wrapped in f6.i_2, is stored in form.i for later use.
        form.i.set(f6.i_2(loadCallback))

        // The HTML form.d.b is loaded with form.d.a as its base URL, and no history URL is kept.
        form.g.loadDataWithBaseURL(
            form.d.a,
            form.d.b,
            "text/html",
            "UTF-8",
            null
        )

        // The delay is in milliseconds, so g2.h_2 runs ten seconds after the load starts.
        f6.e0_2.a.postDelayed(g2.h_2(form, 9), 10000L)
        }


    /**
     * These getters return lateinit fields and throw if called before onCreate has assigned them.
     */
    fun getPreferences(): SharedPreferences {
        return preferences
    }

    fun getEditor(): SharedPreferences.Editor{
        return editor
    }
    fun getTabLayout(): TabLayout {
        return this.tabLayout
    }

    fun getViewPager(): ViewPager2 {
        return this.viewPager
    }

    companion object {
        /**
         * Inside the class, the private instance property of the same name shadows this constant;
         * both are 0.
         */
        const val defaultValue: Int = 0
    }
}
