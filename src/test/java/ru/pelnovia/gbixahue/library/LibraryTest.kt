/*
 * Robolectric tests for library parts that no screen of the app uses yet: back-press routing,
 * toolbar items, recycler adapters, event receivers, URL building, view ids and sequential
 * workers. BackFragment and TestRouterActivity work as a pair: the activity puts a BackFragment in
 * its content frame and swaps the real navigator for one that only counts back calls. Each test
 * builds its own objects, and they share nothing but the application context. In the back test,
 * cicerone and consume must be set on the bare activity before setup(), because onCreate reads
 * consume when it adds the fragment.
 */
package ru.pelnovia.gbixahue.library

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelnovia.gbixahue.eyeoffate.ins_worker.SequenceInspector
import ru.pelnovia.gbixahue.eyeoffate.ins_worker.Worker
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseAdapter
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseTypedAdapter
import ru.pelnovia.gbixahue.library.android.widget.recycler.vh.RvBaseTypedVH
import ru.pelnovia.gbixahue.library.android.widget.recycler.vh.RvBaseVH
import ru.pelnovia.gbixahue.library.arch.OnBackPressHandler
import ru.pelnovia.gbixahue.library.arch.components.activity.RouterActivity
import ru.pelnovia.gbixahue.library.arch.components.toolbar.ToolbarManagerImpl
import ru.pelnovia.gbixahue.library.arch.interfaces.TypedData
import ru.pelnovia.gbixahue.library.arch.routing.cicerone.Cicerone
import ru.pelnovia.gbixahue.library.arch.routing.cicerone.Navigator
import ru.pelnovia.gbixahue.library.arch.routing.cicerone.Router
import ru.pelnovia.gbixahue.library.tools.event.Event
import ru.pelnovia.gbixahue.library.tools.event.EventEmitter
import ru.pelnovia.gbixahue.library.tools.event.EventReceiver
import ru.pelnovia.gbixahue.library.tools.network.NetworkConfig
import java.net.MalformedURLException
import ru.pelnovia.gbixahue.eyeoffate.R as AppR
import ru.pelnovia.gbixahue.eyeoffate.common.ViewIdGenerator as AppIdGenerator
import ru.pelnovia.gbixahue.library.android.ViewIdGenerator as LibIdGenerator

/** A fragment that consumes back presses when [consume] is set. */
class BackFragment(private val consume: Boolean = false) : Fragment(), OnBackPressHandler {
    /**
     * Returning true tells RouterActivity the press was handled, and then the router's back is not
     * reached.
     */
    override fun onBackPressed() = consume
}

/** A router screen holding a [BackFragment] in mainContentLayout; its navigator counts backs. */
class TestRouterActivity : RouterActivity() {
    /**
     * Counts the navigator's back calls, and the test reads it after a press.
     */
    var backs = 0
    /**
     * Read only in onCreate, so changing it after the activity is created has no effect.
     */
    var consume = false

    /**
     * This navigator performs no navigation; its back only bumps the counter, so the test can see
     * whether the router was asked to exit.
     */
    override fun getNavigator() = object : Navigator {
        override fun back() { backs++ }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(AppR.style.AppTheme)
        super.onCreate(savedInstanceState)
        // The frame carries the library's mainContentLayout id, which gives the fragment a
        // container under that id.
        setContentView(FrameLayout(this).apply { id = R.id.mainContentLayout })
        // commitNow attaches the fragment before onCreate returns, so it is already present when
        // the test presses back.
        supportFragmentManager.beginTransaction().add(R.id.mainContentLayout, BackFragment(consume)).commitNow()
    }
}

/** The library's parts no screen of the app uses yet. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * controller.get() gives the activity before any lifecycle call, so cicerone and consume are
     * in place when setup() runs onCreate. The result is 1 when the fragment lets the press
     * through and 0 when it consumes it.
     */
    private fun backsAfterPress(consume: Boolean): Int {
        val controller = Robolectric.buildActivity(TestRouterActivity::class.java)
        controller.get().also { it.cicerone = Cicerone(Router()); it.consume = consume }
        val activity = controller.setup().get()
        activity.onBackPressed()
        return activity.backs
    }

    /** RouterActivity exits through the router unless the fragment consumes back. */
    @Test
    fun routerActivityExitsUnlessFragmentConsumesBack() {
        assertEquals(1, backsAfterPress(consume = false))
        assertEquals(0, backsAfterPress(consume = true))
    }

    /** ToolbarManagerImpl dims a disabled item and sets title and subtitle. */
    @Test
    fun toolbarManagerDisablesItemAndSetsTitles() {
        val toolbar = Toolbar(ContextThemeWrapper(context, AppR.style.AppTheme))
        // Item id 7 is the id that enableMenuItem targets. The GradientDrawable gives the item an
        // icon whose alpha can be read back.
        val item = toolbar.menu.add(0, 7, 0, "item").setIcon(GradientDrawable())
        val manager = ToolbarManagerImpl(toolbar)
        manager.enableMenuItem(7, false)
        manager.setTitle("Title", "Sub")
        assertFalse(item.isEnabled)
        // 64 of 255 is the alpha the manager is expected to give a disabled item's icon, about a
        // quarter of full opacity.
        assertEquals(64, item.icon!!.alpha)
        assertEquals("Title" to "Sub", toolbar.title to toolbar.subtitle)
    }

    /** RvBaseTypedAdapter binds a holder only with items of its own type. */
    @Test
    fun typedAdapterBindsOnlyItemsOfHolderType() {
        // The adapter takes holders whose data is itself TypedData<Int>: each item carries itself.
        class Item(override val type: Int) : TypedData<Int> {
            /**
             * The item is its own data, so a holder typed on TypedData<Int> receives the Item
             * itself.
             */
            override val data get() = this
        }
        class Holder(type: Int) : RvBaseTypedVH<TypedData<Int>>(View(context), type) {
            val bound = mutableListOf<TypedData<Int>>()
            override fun bindTypedData(data: TypedData<Int>) { bound += data }
        }
        val adapter = object : RvBaseTypedAdapter<Holder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = Holder(viewType)
        }
        val items = listOf(Item(1), Item(2))
        adapter.setItems(items)
        // Position 0 has type 1, so the holder is created with type 1. Binding position 1 (type 2)
        // must be skipped, which leaves only items[0] in bound.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(listOf(items[0]), holder.bound)
    }

    /** RvBaseAdapter notifies inserts at the end and removals where the item was. */
    @Test
    fun baseAdapterNotifiesAddAndRemovePositions() {
        val adapter = object : RvBaseAdapter<String, RvBaseVH<String>>() {
            // Layout id 0 and a failing getViewHolder are never reached: this test creates no
            // holders and only watches data notifications.
            override fun getItemLayoutId() = 0
            override fun getViewHolder(itemView: View) = error("not used")
        }
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { events += "+$start" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "-$start" }
        })
        // Each add is reported at the current end, so the inserts come at 0, 1 and 2. Removing "b"
        // is reported at its index, 1. "z" is absent, so it adds no event and the item count stays
        // at 2.
        listOf("a", "b", "c").forEach(adapter::addItem)
        adapter.removeItem("b")
        adapter.removeItem("z")
        assertEquals(listOf("+0", "+1", "+2", "-1"), events)
        assertEquals(2, adapter.itemCount)
    }

    /** EventEmitter adds and removes receivers on its list. */
    @Test
    fun eventEmitterAddsAndRemovesReceivers() {
        // The interface's add and remove work on the list this object returns, so the test checks
        // the result by reading receivers directly.
        val emitter = object : EventEmitter {
            val receivers = mutableListOf<EventReceiver>()
            override fun getListOfReceivers() = receivers
        }
        // The two anonymous receivers are distinct objects, so removing first must leave second
        // alone.
        val (first, second) = List(2) {
            object : EventReceiver {
                override fun <D : Parcelable> onEvent(event: Event<D>) {}
            }
        }
        emitter.addEventReceiver(first)
        emitter.addEventReceiver(second)
        emitter.removeEventReceiver(first)
        assertEquals(listOf<EventReceiver>(second), emitter.receivers)
    }

    /** NetworkConfig puts the version as a "v1/" directory and rejects unknown protocols. */
    @Test
    fun networkConfigBuildsVersionedUrl() {
        // The version becomes a path segment with a trailing slash.
        assertEquals("https://api.example.com/v1/", NetworkConfig("https", "api.example.com", "v1").url.toString())
        // java.net.URL knows no "nope" protocol, so building the config throws.
        assertThrows(MalformedURLException::class.java) { NetworkConfig("nope", "api.example.com", "v1") }
    }

    /** Both ViewIdGenerators hand out distinct ids. */
    @Test
    fun viewIdGeneratorsHandOutDistinctIds() {
        val lib = LibIdGenerator()
        val app = AppIdGenerator()
        // Six ids in a set of size 6 shows that none repeat, within one generator or across the
        // two.
        val ids = List(3) { lib.generateViewId() } + List(3) { app.generateViewId() }
        assertEquals(6, ids.toSet().size)
    }

    /** SequenceInspector runs workers one after another, then fires afterWorkDone once. */
    @Test
    fun sequenceInspectorRunsWorkersInOrder() {
        val log = mutableListOf<String>()
        val inspector = SequenceInspector()
        listOf("a", "b", "c").forEach { name ->
            inspector.addWorker(object : Worker() {
                // The log is checked right after forceToWork returns, so each worker calls done()
                // inside doWork and the whole run completes synchronously.
                override fun doWork() { log += name; done() }
            })
        }
        inspector.afterWorkDone = { log += "all" }
        inspector.forceToWork()
        assertEquals(listOf("a", "b", "c", "all"), log)
        // A second forceToWork on the same inspector must throw: an inspector runs its sequence
        // only once.
        assertThrows(UnsupportedOperationException::class.java) { inspector.forceToWork() }
    }
}
