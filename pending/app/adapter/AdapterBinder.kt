/*
 * Reads the adapter, registers a data observer and builds the indicator adapter for either pager
 * kind. All three overrides branch on the same type value, so one instance treats every attachable
 * and adapter as belonging to one pager family. A pager or adapter of the other kind makes the
 * cast throw ClassCastException.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.dots.DotsIndicatorSupport
import app.indicator.IndicatorPager
import app.sequence.ProviderLambda
import app.tasks.ShowBannerAdTask

// type 0 binds a ViewPager2, any other value a ViewPager
class AdapterBinder(val type: Int) : DotsIndicatorSupport() {
    override fun getAdapter(attachable: Any): Any? {
        return when (type) {
            0 -> {
                (attachable as ViewPager2).adapter
            }

            else -> {
                (attachable as ViewPager).adapter
            }
        }
    }

    override fun registerObserver(attachable: Any, adapter: Any, observer: ProviderLambda) {
        when (type) {
            0 -> {
                // The cast smart-casts adapter so that the registerAdapterDataObserver call below
                // resolves; the observer lambda is wrapped in AdCounters.
                adapter as RecyclerView.Adapter<*>
                adapter.registerAdapterDataObserver(AdCounters(observer,0))
            }

            else -> {
                // The PagerAdapter path wraps the same observer lambda in PagerDataSetObserver
                // instead of AdCounters.
                adapter as PagerAdapter
                adapter.registerDataSetObserver(PagerDataSetObserver(observer))
            }
        }
    }

    override fun createIndicatorAdapter(attachable: Any, adapter: Any): IndicatorPager {
        return when (type) {
            0 -> {
                // The ViewPager2 branch passes 7 and the ViewPager branch passes 8, each with the
                // cast pager.
                ShowBannerAdTask(attachable as ViewPager2, 7)
            }

            else -> {
                ShowBannerAdTask(attachable as ViewPager, 8)
            }
        }
    }
}
