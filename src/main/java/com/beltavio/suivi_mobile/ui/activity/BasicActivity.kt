/*
 * Hosts one fragment container and drives the controls around it (a page-selection button, two tab
 * labels, a horizontal page list and a take-picture button) from a BasicViewModel scoped to this
 * activity. onCreate loads the layout, then initViewModel registers every observer and calls
 * initData, and only then does initUi create the adapter and click listeners. LiveData delivers
 * values only once the activity is started, so the adapter exists by the time the observers use
 * it. Tab clicks write "beltavio" or "enpc" into socity, and the socity observer restyles the tabs
 * and refreshes the adapter. Picking a page in the adapter writes pageName and isNotQRCodeDetect
 * back to the view model and switches a scanner screen to the camera.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumBasicFragmentType
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.getColorId
import com.beltavio.suivi_mobile.ui.adapter.SelectPageAdapter
import com.beltavio.suivi_mobile.ui.fragment.CameraFragment
import com.beltavio.suivi_mobile.ui.fragment.DidacticielFragment
import com.beltavio.suivi_mobile.ui.fragment.ScannerFragment
import com.beltavio.suivi_mobile.ui.viewmodel.BasicViewModel

class BasicActivity : ActivityWithDialog(){

    // ================================================================ Statique =======================================================================  //

    companion object {
        /**
         * Simple class name, for use as a log tag.
         */
        val TAG: String = BasicActivity::class.java.simpleName
    }


    // ============================================================ Instance ======================================================================  //

    private lateinit var layoutManager : LinearLayoutManager
    /**
     * Assigned in initUi; the socity and mapListPage observers and onDestroy all use it.
     */
    private lateinit var selectPageAdapter: SelectPageAdapter
    /**
     * Assigned in initViewModel, which runs before initUi, so every click listener set there can
     * use it.
     */
    private lateinit var basicViewModel: BasicViewModel


    // ================================================================ Methode androidx  ======================================================================  //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic)
        // The callback handed to setupUI is clearFocus, which this class leaves empty.
        findViewById<ConstraintLayout>(R.id.ui_basicActivity).setupUI(::clearFocus)
        // Observers must be registered before initData runs so that the values it publishes reach
        // them.
        initViewModel()
        initUi()
    }

    override fun initViewModel(){

        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        basicViewModel =  ViewModelProvider(this).get(BasicViewModel::class.java)

        // Observers already run on the main thread, so runOnUiThread runs each block straight
        // away.
        basicViewModel.dialogNetworkData.observe(this) { dataDialog ->
            if (dataDialog.isShow) {
                runOnUiThread { showRequestDialog(dataDialog) }
            } else {
                runOnUiThread { dismissRequestDialog() }
            }
        }

        // SCANNER shows the selection button and hides the camera button. CAMERA only shows the
        // camera button and leaves the selection button as it was. DIDACTITIEL hides all five
        // controls. Any other value changes nothing.
        basicViewModel.fragmentType.observe(this) {fragmentType ->
            when (fragmentType) {
                EnumBasicFragmentType.SCANNER -> {
                    if (findViewById<AppCompatButton>(R.id.ui_selectionPageImageViewBasic).visibility != View.VISIBLE)
                        findViewById<AppCompatButton>(R.id.ui_selectionPageImageViewBasic).visibility = View.VISIBLE
                    if (findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).visibility == View.VISIBLE)
                        findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).visibility = View.INVISIBLE
                }
                EnumBasicFragmentType.CAMERA -> {
                    if (findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).visibility != View.VISIBLE)
                        findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).visibility = View.VISIBLE
                }

                EnumBasicFragmentType.DIDACTITIEL -> {
                    if (findViewById<AppCompatButton>(R.id.ui_selectionPageImageViewBasic).visibility != View.INVISIBLE)
                        findViewById<AppCompatButton>(R.id.ui_selectionPageImageViewBasic).visibility = View.INVISIBLE
                    if (findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).visibility != View.INVISIBLE)
                        findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).visibility = View.INVISIBLE
                    if (findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).visibility != View.INVISIBLE)
                        findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).visibility = View.INVISIBLE
                    if (findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).visibility != View.INVISIBLE)
                        findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).visibility = View.INVISIBLE
                    if (findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).visibility != View.INVISIBLE)
                        findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).visibility = View.INVISIBLE
                }
                else -> {}
            }
        }

        // Any value other than the two known names still reaches the adapter but leaves the tab
        // selection and colours as they were.
        basicViewModel.socity.observe(this) {
            // getColorId resolves the theme's colorPrimary attribute to an id that
            // ContextCompat.getColor turns into the colour of the selected tab.
            val colorAssociateToApp: Int = getColorId(this, R.attr.colorPrimary)
            selectPageAdapter.update(it)
            if (it == "beltavio") {
            findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).apply { isSelected = true }
            findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).apply { isSelected = false }
                findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).setTextColor(ContextCompat.getColor(this, colorAssociateToApp))
                findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            if (it == "enpc") {
                findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).apply { isSelected = false }
                findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).apply { isSelected = true }
                findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).setTextColor(ContextCompat.getColor(this, colorAssociateToApp))
                findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }

        // The page map goes straight to the adapter, which builds the horizontal list from it.
        basicViewModel.mapListPage.observe(this) {
            selectPageAdapter.setMapList(it)
        }

        // Only false re-enables the button; true means a capture is pending, and the click handler
        // has already disabled the button.
        basicViewModel.takePictureButtonClicked.observe(this) {
            if (!it) {
                findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).apply { isEnabled = true }
            }
        }

        // True swaps the container back to a ScannerFragment without animation; false is ignored.
        basicViewModel.closeFragment.observe(this){
            if(it){
               setFragment(ScannerFragment(), false)
            }
        }

        // Called last so that every observer above is in place before data arrives.
        basicViewModel.initData()
    }

    /**
     * Delegates to onBackPressed and reports the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun clearFocus(){
        // intentionally empty
    }

    // ===================================================================== Method ===================================================================== //

    override fun initUi(){

        // The tutorial is added only when the container is empty, so a fragment restored after
        // recreation is kept.
        if (supportFragmentManager.findFragmentById(R.id.ui_contentToInflateBasicActivity) == null)
            setFragment(DidacticielFragment(), isAnimate = false)

        findViewById<AppCompatImageButton>(R.id.ui_returnImageButtonBasic).setOnClickListener{ onSupportNavigateUp() }

        // Horizontal, not reversed, so the page list reads left to right.
        layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).layoutManager = layoutManager
        selectPageAdapter = SelectPageAdapter(this)
        findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).adapter = selectPageAdapter
        // Page picks in the adapter are routed to onSelectPageAdapter.
        selectPageAdapter.onSelectPage = ::onSelectPageAdapter

        findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).adapter = selectPageAdapter

        // Each of the three views is flipped between VISIBLE and INVISIBLE on its own, so opening
        // the picker from a closed state shows the two tabs and the list together.
        findViewById<AppCompatButton>(R.id.ui_selectionPageImageViewBasic).setOnClickListener {
            if (findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).visibility == View.VISIBLE) {
                findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).visibility = View.INVISIBLE
            }
            else {
                findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).visibility = View.VISIBLE
            }
            if (findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).visibility == View.VISIBLE) {
                findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).visibility = View.INVISIBLE
            }
            else {
                findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).visibility = View.VISIBLE
            }
            if (findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).visibility == View.VISIBLE) {
                findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).visibility = View.INVISIBLE
            }
            else {
                findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).visibility = View.VISIBLE
            }
        }

        // Only the view model value is written here; the socity observer does the tab styling.
        findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).setOnClickListener {
            basicViewModel.socity.value = "beltavio"
        }

       findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).setOnClickListener {
            basicViewModel.socity.value = "enpc"
       }

        // The button disables itself to block repeat taps until the view model posts false to
        // takePictureButtonClicked.
        findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).setOnClickListener {
            findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonBasic).isEnabled = false
            basicViewModel.takePictureButtonClicked.value = true
        }
    }

    // ================================================================== Method Fragment logic ====================================================================== //


    fun setFragment(fragment: Fragment, isAnimate: Boolean = true) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (isAnimate) {
            fragmentTransaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_exit)
        }
        fragmentTransaction.replace(R.id.ui_contentToInflateBasicActivity, fragment, fragment::class.java.simpleName)
        fragmentTransaction.commit()
    }

    
    // ================================================================= Adapter SelectPageAdapter ======================================================================  //


    private fun onSelectPageAdapter(pageName: String, isNotQRcodeDetect: Boolean, textToast: String) {
        basicViewModel.pageName.value = pageName
        basicViewModel.isNotQRCodeDetect.value = isNotQRcodeDetect
        val toast = Toast.makeText(this, textToast, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        findViewById<AppCompatTextView>(R.id.ui_beltavioTabButtonBasic).visibility = View.INVISIBLE
        findViewById<AppCompatTextView>(R.id.ui_enpcTabButtonBasic).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).visibility = View.INVISIBLE

        if (basicViewModel.fragmentType.value == EnumBasicFragmentType.SCANNER)
            setFragment(CameraFragment(), isAnimate = false)
    }


    // ======================================================================= Destroying ======================================================================= //


    override fun onDestroy() {
        // The adapter is released before the activity's own teardown runs.
        selectPageAdapter.onDestroyView()
        super.onDestroy()
    }
    


}
