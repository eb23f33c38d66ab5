/*
 * Keeps a pool of interstitial ad managers keyed by ad unit id and shows a randomly chosen one
 * when asked. initialiseAdSdk has to run first: it builds a request configuration capped at the
 * "G" content rating, starts MobileAds, and preloads one random unit on a background coroutine.
 * loadAd adds a manager to loadedAds only when its load callback reports success, and removes the
 * entry otherwise. showAd picks a random loaded key and shows that manager, which its reload
 * callback keeps or drops. It can then start loading another random unit.
 */
package app.settings

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.launch
import kotlin.random.Random

object AdUtil {

    /**
     * Each load picks a unit with Random.nextInt(size), giving an index from 0 to 3 for these four
     * ids; picking an id already in loadedAds replaces the manager stored under it.
     */
    val adUnitIds = listOf(
        "YOUR_AD_UNIT_ID_1",
        "YOUR_AD_UNIT_ID_2",
        "YOUR_AD_UNIT_ID_3",
        "YOUR_AD_UNIT_ID_4"
    )


    /**
     * When true, the next showAd call skips showing, sets this back to false and reports closed at
     * once, so it suppresses a single ad.
     */
    var adsDisabled = false

    /**
     * Holds only managers whose last load reported success; because keys are ad unit ids, there is
     * at most one manager per id.
     */
    private val loadedAds = HashMap<String, InterstitialAdManager>()

    private fun onInitComplete(initializationStatus: InitializationStatus) {
        //do nothing
    }

    fun initialiseAdSdk(age: Int, context: Context) {
        val requestConfigurationBuilder = MobileAds.getRequestConfiguration().toBuilder()
        requestConfigurationBuilder.setMaxAdContentRating("G")
        val requestConfiguration = requestConfigurationBuilder.build()

        // The G-rated configuration is always built but is applied only when the remote flag
        // useAge is true.
        if (RemoteConfigHelper.instance.getBoolean("useAge")) {
            MobileAds.setRequestConfiguration(requestConfiguration)
        }

        MobileAds.initialize(context) {
            onInitComplete(it)
        }
        ThreadPools.instance.getDefaultDb().launch {
            loadAd(context, adUnitIds[Random.nextInt(adUnitIds.size)])
        }
    }

    private fun loadAd(context: Context, adUnitId: String) {
        val adManager = InterstitialAdManager()
        adManager.loadAd(adUnitId, context, object : AdLoadedCallback {
            override fun onAdLoaded(loaded: Boolean) {
                if (loaded) {
                    loadedAds[adUnitId] = adManager
                } else {
                    loadedAds.remove(adUnitId)
                }

            }

        })
    }

    fun showAd(activity: Activity, adClosedCallback: AdClosedCallback, loadAgain: Boolean = true) {
        if (!adsDisabled) {
            if (loadedAds.isNotEmpty()) {
                val adUnitId = loadedAds.keys.random()
                val ad = loadedAds[adUnitId]
                ad?.showAd(activity, adClosedCallback, object : AdLoadedCallback {
                    override fun onAdLoaded(loaded: Boolean) {
                        if (loaded) {
                            loadedAds[adUnitId] = ad
                        } else {
                            loadedAds.remove(adUnitId)
                        }

                    }
                }, loadAgain)
            } else {
                // With nothing loaded the caller still gets onAdClosed, so its flow goes on
                // without waiting for an ad.
                adClosedCallback.onAdClosed()
            }
        } else {
            adsDisabled = false
            adClosedCallback.onAdClosed()
        }

        // This runs whether an ad was shown, missing or suppressed, so with the default loadAgain
        // every call queues one more load.
        if (loadAgain) {
            loadAd(activity, adUnitIds[Random.nextInt(adUnitIds.size)])
        }
    }


}
