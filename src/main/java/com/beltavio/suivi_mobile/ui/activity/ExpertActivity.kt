/*
 * Runs a working session with one student. A drawer on the right side has a header with the
 * student's details and a menu that swaps the content fragment. A bottom band and a floating
 * comment button show the seance in progress. ExpertViewModel feeds all of it through LiveData:
 * initViewModel observes the seance list and the network dialogs from onCreate, and
 * onCreateOptionsMenu inflates the drawer menu and registers the header, hours, seance and
 * fragment-type observers. The current seance decides which menu items appear, what Back does and
 * whether swipes toggle the comment button. The view model builds the stop dialogs through
 * callbacks into this activity, and only one dialog is held at a time in the inherited dialog
 * field.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigPermission
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.openPdfFromAssets
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifCompetence
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopBilanDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopExamHorsCircuDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopExamNotTerminateDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopExamTerminateDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopLeconDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopRdvDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.VerifSelectionDialog
import com.beltavio.suivi_mobile.ui.fragment.BilanFragment
import com.beltavio.suivi_mobile.ui.fragment.CompetencesFragment
import com.beltavio.suivi_mobile.ui.fragment.ExamHorsCircuFragment
import com.beltavio.suivi_mobile.ui.fragment.ExamMainFragment
import com.beltavio.suivi_mobile.ui.fragment.HistoricFragment
import com.beltavio.suivi_mobile.ui.fragment.SyntheseFragment
import com.beltavio.suivi_mobile.ui.fragment.VerifFragment
import com.beltavio.suivi_mobile.ui.fragment.WhiteBoardFragment
import com.beltavio.suivi_mobile.ui.reuse.CirclePicasso
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.VerifViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.Picasso
import java.io.File
import java.util.Locale

/**
 * The activity is its own drawer listener, so every menu action runs through
 * onNavigationItemSelected, whether it comes from a tap or from the goTo methods.
 */
class ExpertActivity : ActivityWithDialog(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Stays true until the first non-null seance list arrives. While it is true,
     * onCreateOptionsMenu opens the drawer, and the seance-list observer hands a
     * GoToFragmentFunction to isInSeance. It flips to false only once.
     */
    private var isFirstDisplay = true
    /**
     * Created in onCreate and fed only by dispatchTouchEvent, which forwards touches only while
     * the comment button is allowed.
     */
    private lateinit var gestureDetector: GestureDetectorCompat
    /**
     * Assigned in initViewModel. Every observer, the touch dispatch, Back and the dialog builders
     * read it, so it must be set before any of them runs.
     */
    lateinit var expertViewModel: ExpertViewModel

    /**
     * Empty override that onCreate hands to setupUI, so that hook does nothing on this screen.
     */
    override fun clearFocus() {
        //Do nothing
    }

    /**
     * Empty, although onCreate still calls it before initViewModel.
     */
    override fun initUi() {
        //Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //Action to make when Activity is Launched
        hideSystemUI(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_expert)
        val drawerLayout= findViewById<DrawerLayout>(R.id.ui_expertActivity)
        //Setup non edittext clears focus from edittext views
        drawerLayout.setupUI(
            ::clearFocus
        )

        setSupportActionBar(findViewById<Toolbar>(R.id.ui_toolbarExpertActivity))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        // The activity itself handles drawer item clicks. The historic item is checked here to
        // match the HistoricFragment that onCreateOptionsMenu loads without animation.
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setNavigationItemSelectedListener(this)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(R.id.nav_historic)
        // MyGestureListener hides or shows the comment button on vertical swipes.
        gestureDetector = GestureDetectorCompat(this, MyGestureListener())

        initUi()
        // Must run in onCreate, because every later observer, touch handler and Back press reads
        // expertViewModel.
        initViewModel()
    }

    override fun initViewModel() {
        expertViewModel = ViewModelProvider(this).get(ExpertViewModel::class.java)

        expertViewModel.getIsExamCountLikeLecon()

        // Progress and errors of sending a session.
        expertViewModel.dialogNetworkData.observe(this) {
            // When isShow is false, dismissStartDialog closes the request dialog and re-enables
            // the start/stop button. When it is true, the request dialog is shown with the same
            // data object.
            if (!it.isShow) runOnUiThread { dismissStartDialog() }
            else runOnUiThread { showRequestDialog(it) }
        }


        expertViewModel.title.observe(this) {
            // A null title is ignored, and the previous title stays in place.
            it?.let {
                //Update action Bar Title
                findViewById<AppCompatTextView>(R.id.ui_customTitleExpertActivity)?.apply {
                    text=it
                }
            }
        }



        expertViewModel.listSeance.observe(this) { listSeance ->
            listSeance?.let {
                // Hours are recomputed from the whole list on every emission. The hours observer
                // registered in onCreateOptionsMenu then writes them to the header.
                expertViewModel.hours.value=expertViewModel.seanceHours(it)
                var callback: GoToFragmentFunction? = null
                // Only the first non-null list passes a GoToFragmentFunction to isInSeance, and
                // later lists pass null. Clearing the flag here also stops onCreateOptionsMenu
                // from opening the drawer if the list arrives first.
                if(isFirstDisplay){
                    isFirstDisplay=false
                    callback=GoToFragmentFunction(this)
                }

                expertViewModel.isInSeance(it,callback)
            }
        }
    }

    /**
     * Replaces the content fragment, opens a PDF or starts an intent for the chosen item. It then
     * always closes the drawer and reports the item as handled. Items with no branch, such as
     * nav_mail and nav_version, only close the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_historic -> {
                setFragment(HistoricFragment())
            }
            R.id.nav_competences -> {
                setFragment(CompetencesFragment())
            }
            R.id.nav_cepc -> {
                setFragment(ExamMainFragment())
            }
            R.id.nav_cepc_help -> {
                // The app cache directory is passed as the destination for the asset PDF.
                val destination=cacheDir.absolutePath
                openPdfFromAssets(destination, FILE_NAME_CEPC_HELP)

            }
            R.id.nav_exam_hors_circulation -> {
                setFragment(ExamHorsCircuFragment())
            }
            R.id.nav_bilan_de_competences -> {
                setFragment(BilanFragment())
            }
            R.id.nav_synthese -> {
                setFragment(SyntheseFragment())

            }
            R.id.nav_mobile -> {
                // The item title holds the number, because modifiMenuItem replaced it with the
                // student's phone. ACTION_DIAL opens the dialer with the number filled in but does
                // not place the call.
                actionPhone(item.title.toString(),"tel:",Intent.ACTION_DIAL)
            }
            R.id.nav_phone -> {
                actionPhone(item.title.toString(),"tel:",Intent.ACTION_DIAL)
            }
            R.id.nav_sms -> {
                // ACTION_SENDTO with an sms: URI targets messaging apps and uses the mobile
                // number, the same one as nav_mobile.
                actionPhone(item.title.toString(),"sms:",Intent.ACTION_SENDTO)
            }
            R.id.nav_verif -> {
                // When the view model asks for the popup, the user first picks a verification in
                // VerifSelectionDialog, and validateVerifSelection then opens the fragment.
                // Otherwise VerifFragment opens directly.
                if(expertViewModel.displayAddVerifPopup()){
                    verifSelectionDialog(expertViewModel.getListNoteVerifQR() ,::validateVerifSelection,::dismissDialog)
                }else{
                    setFragment(VerifFragment())
                }
            }
            R.id.nav_white_board -> {
                setFragment(WhiteBoardFragment())
            }
        }
        // Closing the END drawer here also covers the programmatic calls from goToFragment and its
        // siblings.
        findViewById<DrawerLayout>(R.id.ui_expertActivity).closeDrawer(GravityCompat.END)
        return true
    }
    /**
     * Inflates the drawer menu, wires the header and seance observers and the drawer buttons, then
     * returns true so the menu is displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        //Set Header Expert and eleve
        menuInflater.inflate(R.menu.navigation_expert,menu)
        //Observer for eleve
        expertViewModel.currentEleveExpert.observe(this) {eleveexpert->
            eleveexpert?.let {
                // The permit that matches the stored category drives both the permit label and the
                // BEA flag below.
                val permisExpert= eleveexpert.getCurrentPermisExpert(
                    ConfigSharePreference.categoriePermis)

                //TextView display permis + cerfa
                findViewById<AppCompatTextView>(R.id.ui_navHeaderPermis)?.apply {
                    // For example, licence B with both isAac and isSupervise set shows the
                    // upper-cased AAC string, because isAac is tested first. Any other licence
                    // shows its upper-cased title. An unknown permit gives null, which falls back
                    // to Err.
                    val drapeauPermis = when (permisExpert?.id) {
                        EnumPermis.B.id -> {
                            if (eleveexpert.eleve.cerfa.isAac) resources.getString(R.string.aac)
                                .uppercase(Locale.getDefault())
                            else if (eleveexpert.eleve.cerfa.isSupervise) resources.getString(R.string.cs)
                                .uppercase(Locale.getDefault())
                            else permisExpert?.titre?.uppercase(Locale.getDefault())

                        }
                        else -> {
                            permisExpert?.titre?.uppercase(Locale.getDefault())
                        }
                    }
                    text = drapeauPermis ?: "Err"
                }

                //TextView display Bea si cerfa BEA
                findViewById<AppCompatTextView>(R.id.ui_navBeaTextView)?.apply {
                    // The BEA label needs licence B and the BEA cerfa flag. INVISIBLE keeps its
                    // space in the header.
                    visibility =
                        if (permisExpert?.id == EnumPermis.B.id && eleveexpert.eleve.cerfa.isBea) View.VISIBLE
                        else View.INVISIBLE
                }

                //Display adresse eleve
                val adresseEleve = eleveexpert.eleve.adresse.getAdresse()
                // A blank address sets the button to GONE, which removes its space. The header
                // layout is then requested again so the rows below reflow.
                findViewById<AppCompatButton>(R.id.ui_navAdressButton)?.apply {
                    text = adresseEleve
                    visibility = if (adresseEleve.isBlank()) View.GONE else View.VISIBLE
                    this@ExpertActivity.findViewById<ConstraintLayout>(R.id.ui_navHeader).requestLayout()
                }

                //Display Evaluation Depart
                findViewById<AppCompatTextView>(R.id.ui_navHeaderEvalDepartHours)?.apply {
                    val evalDepart = resources.getString(R.string.evaluation_depart)
                    val nr = resources.getString(R.string.nr)
                    // The student object builds the evaluation text from these two labels and the
                    // current permit.
                    text = eleveexpert.getEvalDepart(
                        evalDepart, nr, ConfigSharePreference.currentPermis
                    )
                }

                //BirthDay
                findViewById<AppCompatTextView>(R.id.ui_navBirthDay)?.apply {
                    text = if (eleveexpert.eleve.dateNaissance.isNotBlank())
                        // Dates are stored as year-month-day and shown as day/month/year, or as
                        // the nr string when blank. The code date also carries a time, which the
                        // output format drops.
                        convertDateLocale(eleveexpert.eleve.dateNaissance,"yyyy-MM-dd","dd/MM/yyyy") else resources.getString(R.string.nr)
                }
                findViewById<AppCompatTextView>(R.id.ui_navDateCodeTextView)?.apply {
                    text = if (eleveexpert.eleve.dateCode.isNotBlank())
                        convertDateLocale(eleveexpert.eleve.dateCode,"yyyy-MM-dd kk:mm:ss","dd/MM/yyyy") else resources.getString(R.string.nr)
                }
                //Set Name and forename
                findViewById<AppCompatTextView>(R.id.ui_navHeaderName)?.apply {
                    text = eleveexpert.eleve.nom
                }
                findViewById<AppCompatTextView>(R.id.ui_navHeaderForename)?.apply {
                    text = eleveexpert.eleve.prenom
                }

                //NEPH number for the header
                val nephText = "NEPH : ${eleveexpert.eleve.cerfa.numeroNeph.ifBlank { resources.getString(R.string.nr) }}"
                findViewById<AppCompatTextView>(R.id.ui_navHeaderNEPH)?.apply {
                    text =  nephText
                }

                //Set Photo to Imageview
                setAvatar(eleveexpert.eleve.avatar)

                // Each contact item takes its value as its title, and modifiMenuItem hides the
                // item when that value is null or blank. The version item gets the app version the
                // same way.
                if(findViewById<NavigationView>(R.id.ui_navViewExpertActivity)!=null) {
                    modifiMenuItem(
                        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu,
                        R.id.nav_mobile,
                        eleveexpert.eleve.telephonePortable ?: ""
                    )
                    modifiMenuItem(
                        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu,
                        R.id.nav_phone,
                        eleveexpert.eleve.telephoneFixe ?: ""
                    )
                    modifiMenuItem(
                        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu,
                        R.id.nav_sms,
                        eleveexpert.eleve.telephonePortable ?: ""
                    )
                    modifiMenuItem(
                        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu,
                        R.id.nav_mail,
                        eleveexpert.eleve.email ?: ""
                    )
                    modifiMenuItem(
                        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu,
                        R.id.nav_version,
                        ConfigApp.VERSION_NAME
                    )
                }
            }
            // Runs on every student emission, even a null one, so the hours row is refreshed from
            // whatever hours value is current at that moment.
            findViewById<AppCompatTextView>(R.id.ui_navHeaderSeanceHours)?.apply {
                text=expertViewModel.hours.value
            }
        }

        //Open at first Loading Navigation
        if(isFirstDisplay) {
            // Opens only if no non-null seance list has arrived yet, because that observer clears
            // isFirstDisplay.
            findViewById<DrawerLayout>(R.id.ui_expertActivity).openDrawer(GravityCompat.END)
        }

        //Observer pour les hours
        expertViewModel.hours.observe(this) {
                // Keeps the same header row current when hours change outside a student update,
                // for example when the seance list observer recomputes them.
                findViewById<AppCompatTextView>(R.id.ui_navHeaderSeanceHours).apply {
                    text = it
                }
        }

        //Observer  for list SeanceType: Display correct Seance on Bottom Text
        expertViewModel.listSeanceType.observe(this) {
            // Reruns the band text for the current seance whenever the type list changes, because
            // that text is a title looked up from the seance's evaluation type id.
            expertViewModel.currentSeance.value?.let {
                initSeanceBottom(it)
            }
        }

        //Observer  for current Seance: Disable/enable item from menuNav
        expertViewModel.currentSeance.observe(this) {seance ->
            //Show Stop or Start Seance
            initSeanceBottom(seance)

            //Display  items on navigator Menu
            val isExamBlanc=seance!=null && EnumSeanceTypeParent.isTypeParentExamBlanc(seance.parentId)
            val isExamBlancHorsCircu=seance!=null && EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(seance.parentId)
            val isBilanDeCompetences=seance!=null && EnumSeanceTypeParent.isTypeParentBilanDeCompetences(seance.parentId)

            // The exam, off-road exam and skills-review entries appear only during a seance of the
            // matching parent type. The help entry also needs categoriePermis to equal 1. The
            // verif entry is hidden in every case.
            findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_cepc).isVisible=isExamBlanc
            findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_cepc_help).isVisible=isExamBlanc && ConfigSharePreference.categoriePermis==1
            findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_exam_hors_circulation).isVisible=isExamBlancHorsCircu
            findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_bilan_de_competences).isVisible=isBilanDeCompetences
            findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_verif).isVisible=false

            //Show Start/Stop Seance
            val hasNoSeance=seance==null
            // With no seance, the clear button is disabled and the main button offers to start a
            // seance. Otherwise the main button offers to stop it.
            findViewById<AppCompatButton>(R.id.ui_navClearSeance).isEnabled=!hasNoSeance
            findViewById<AppCompatButton>(R.id.ui_navStartStopSeance).text=resources.getString(
                if(hasNoSeance) R.string.start_seance
                else R.string.stop_seance)
        }

        //Observer for fragment type: show or hide the comment button
        expertViewModel.fragmentType.observe(this){
            // The comment button needs both a seance in progress and a fragment type that allows
            // it. dispatchTouchEvent applies the same test before feeding swipes to the gesture
            // detector.
            if(expertViewModel.currentSeance.value!=null && EnumExpertFragmentType.hasToDisplayButtonComment(it)){
                findViewById<FloatingActionButton>(R.id.ui_fabNavigationMain).show()
            }else{
                findViewById<FloatingActionButton>(R.id.ui_fabNavigationMain).hide()
            }
        }


        // Both listeners receive the activity, and their behaviour lives in those listener
        // classes.
        findViewById<AppCompatButton>(R.id.ui_navStartStopSeance)
                .setOnClickListener(StartStopSeanceClickListener(this))
        findViewById<AppCompatButton>(R.id.ui_navClearSeance)
            .setOnClickListener(ClearSeanceClickListener(this))

        findViewById<AppCompatImageButton>(R.id.ui_navModifAvatarButton).setOnClickListener {
            val intent = Intent(this, AvatarActivity::class.java)
            startActivity(intent, null)
        }
        // Opens the comment editor, prefilled with the current seance observation.
        findViewById<FloatingActionButton>(R.id.ui_fabNavigationMain).setOnClickListener {
            displayCommentDialog()
        }
        // The first fragment is loaded here without animation, matching the historic item checked
        // in onCreate.
        setFragment(HistoricFragment(),false)
        return true
    }
     //Set State to checkBox
    private fun getIdDrawableCheckBoxHeader(isCheck:Boolean):Int{
        // Maps a checked state to the ticked or blank check drawable.
        return if(isCheck)
            R.drawable.ic_menu_check else R.drawable.ic_menu_check_blank
    }

    /**
     * The toolbar home arrow behaves like Back, and action_open_close toggles the drawer on the
     * END side. Any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_open_close -> {
                if (findViewById<DrawerLayout>(R.id.ui_expertActivity).isDrawerOpen(GravityCompat.END)) {
                    findViewById<DrawerLayout>(R.id.ui_expertActivity).closeDrawer(GravityCompat.END)
                } else {
                    findViewById<DrawerLayout>(R.id.ui_expertActivity).openDrawer(GravityCompat.END)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every event still reaches super, so the gesture detector only watches touches and never
     * consumes them. It is fed only while a seance is running and the fragment type allows the
     * comment button, which is the same rule the fragmentType observer uses to show the button.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val fragmentType=expertViewModel.fragmentType.value
        if(expertViewModel.currentSeance.value!=null && EnumExpertFragmentType.hasToDisplayButtonComment(fragmentType)) {
            gestureDetector.onTouchEvent(event)
        }
        return super.dispatchTouchEvent(event)
    }
    override  fun onBackPressed() {
        // Back first closes an open drawer. Otherwise, a seance in progress makes Back open a stop
        // dialog. The parent type chooses which one the view model prepares, with one of this
        // activity's dialog builders and dismissDialog as callbacks. If the parent type matches
        // none of the five checks, Back does nothing.
        if(findViewById<DrawerLayout>(R.id.ui_expertActivity).isDrawerOpen(GravityCompat.END)){
            findViewById<DrawerLayout>(R.id.ui_expertActivity).closeDrawer(GravityCompat.END)
        }else {
            expertViewModel.currentSeance.value?.let {
                if (EnumSeanceTypeParent.isTypeParentLecon(it.parentId)) {
                    expertViewModel.displayStopLeconDialog(::stopLeconDialog, ::dismissDialog)
                } else {
                    if (EnumSeanceTypeParent.isTypeParentRDV(it.parentId)) {
                        expertViewModel.displayStopRdvDialog(::stopRdvDialog, ::dismissDialog)
                    } else {
                        if (EnumSeanceTypeParent.isTypeParentExamBlanc(it.parentId)) {
                            // A complete CEPC gets the terminated-exam dialog and an incomplete
                            // one gets the not-terminated variant. Both go through
                            // displayStopExamDialog.
                            if (expertViewModel.isCepcComplete())
                                expertViewModel.displayStopExamDialog(
                                    ::stopExamTerminateDialog,
                                    ::dismissDialog
                                )
                            else
                                expertViewModel.displayStopExamDialog(
                                    ::stopExamNotTerminateDialog,
                                    ::dismissDialog
                                )
                        } else {
                            if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(it.parentId)) {
                                expertViewModel.displayStopExamHorsCircuDialog(
                                    ::stopExamHorsCircuDialog,
                                    ::dismissDialog
                                )
                            } else {
                                if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences(it.parentId)) {
                                    expertViewModel.displayStopBilanDialog(
                                        ::stopBilanDialog,
                                        ::dismissDialog
                                    )
                                }
                            }
                        }
                    }
                }
            } ?: run {
                //No seance in progress: leave the activity
                super.onBackPressed()
                // The stored student id is reset to -1 only on this path, after the default Back
                // handling.
                ConfigSharePreference.idEleve=-1
            }
        }
    }

    /**
     * Sends the up button through the same Back logic, so it also closes the drawer or asks to
     * stop a seance.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The camera permission is checked again on every resume and stored globally in
     * ConfigPermission. Without it, the activity runs the Back logic: it closes an open drawer,
     * shows the stop dialog for a seance in progress, or leaves the screen.
     */
    override fun onResume() {
        super.onResume()

        //if camera permission has been given
        ConfigPermission.isCameraPermssionGarantie=(
                (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)==
                        PackageManager.PERMISSION_GRANTED))

        if(!ConfigPermission.isCameraPermssionGarantie){
            onBackPressed()
        }
    }

    /**
     * A null or blank title hides the item, and any other title replaces the current one. The
     * method never sets isVisible back to true. When an icon is given, its drawable is loaded from
     * resources and set whatever the title is.
     */
    private fun modifiMenuItem( menu:Menu,idItem:Int,title:String?,icon:Int?=null){
        if(title==null || title.isBlank()) {
            menu.findItem(idItem).isVisible=false
        }else{
            menu.findItem(idItem).title = title
        }
        if(icon!=null){
            menu.findItem(idItem).icon=resources.getDrawable(icon,null)

        }
    }

    /**
     * Closes the request dialog and also re-enables the start/stop button.
     */
    private fun dismissStartDialog() {
        super.dismissRequestDialog()
        findViewById<AppCompatButton>(R.id.ui_navStartStopSeance).isEnabled=true
    }

    /**
     * Prefers a local copy that ConfigImage finds for the current student, looked up under the
     * https form of the URL. Otherwise Picasso loads the URL as given, and a blank URL becomes
     * null so only the placeholder shows. The image is center-cropped to the avatar_nav_header
     * size and clipped to a circle by CirclePicasso.
     */
    private fun setAvatar(avatar:String){
        findViewById<AppCompatImageView>(R.id.ui_navHeaderImageView)?.apply {

            val secureAvatar=avatar.replace("http://", "https://")

            val picasso=Picasso.get()
            val fileExist = ConfigImage.isFileExistByName(ConfigSharePreference.idEleve,secureAvatar, true)
            (if(fileExist!=null) picasso.load(File(fileExist)) else picasso.load(avatar.ifBlank { null }))
                .placeholder(R.drawable.ic_account_circle_150dp)
                .error(R.drawable.ic_account_circle_150dp)
                .centerCrop()
                .resizeDimen(R.dimen.avatar_nav_header,R.dimen.avatar_nav_header)
                .transform(CirclePicasso())
                .into(this)
        }
    }
    /**
     * Joins the scheme and the number into a URI and starts the given action with it. For example,
     * tel: plus 0612345678 gives tel:0612345678.
     */
    private fun actionPhone(num:String,type:String,action:String) {
        val tel = type + num
        val intent = Intent(action)
        intent.data = Uri.parse(tel)
        startActivity(intent)
    }
    /**
     * With no seance, hides the comment button, sets the band to the cepc_elimine_dark colour and
     * shows the no-session text. Otherwise keeps the green band and shows the seance type title
     * with the in-progress suffix. The first character is then upper-cased in the default locale.
     */
    private fun initSeanceBottom(seance: Seance?){

        findViewById<AppCompatTextView>(R.id.ui_bottomNavigationMain)?.let {
            // Green is set first and is overwritten below only when there is no seance.
            it.setBackgroundColor(resources.getColorThemeNull(R.color.bandMultiGreen))
            val textSeance= if (seance == null) {
                findViewById<FloatingActionButton>(R.id.ui_fabNavigationMain)?.hide()
                it.setBackgroundColor(resources.getColorThemeNull(R.color.cepc_elimine_dark))
                resources.getString(R.string.no_session_in_way)
            } else {
                expertViewModel.getTitleFromSeanceTypeId(
                    seance.evaluationTypeId,
                    sufix = " ${resources.getString(R.string.session_in_way)}"
                )
            }
            it.text = textSeance.replaceFirstChar { car ->
                if (car.isLowerCase()) car.titlecase(Locale.getDefault()) else car.toString()
            }}
        }

    /**
     * Each fragment is tagged with its simple class name. The enter and exit animation runs only
     * when a fragment of the same class is already visible and animation is allowed. So reopening
     * HistoricFragment while it is shown animates, but switching from it to CompetencesFragment
     * does not. commit is asynchronous, so the new fragment is not yet attached when this method
     * returns.
     */
    private fun setFragment(fragment: Fragment,isAnimateFragment:Boolean=true){
        supportFragmentManager.beginTransaction().also {
            val lastFragment =
                supportFragmentManager.findFragmentByTag(fragment::class.java.simpleName)

            if (lastFragment != null && lastFragment.isVisible && isAnimateFragment) {
                it.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_exit)
            }
            it.replace(R.id.ui_contentToInflateNavigationStudent, fragment, fragment::class.java.simpleName)
            it.commit()
        }
    }

    /**
     * Each goTo method goes through onNavigationItemSelected, so a programmatic jump gets the same
     * branch logic and drawer closing as a tap. It then checks the item so the drawer highlight
     * matches.
     */
    fun goToCompetenceFragment(){
        val menuItem=findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_competences)
        onNavigationItemSelected(menuItem)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(R.id.nav_competences)
    }
    fun goToHistoricFragment(){
        val menuItem=findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_historic)
        onNavigationItemSelected(menuItem)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(R.id.nav_historic)
    }
    fun goToCepcFragment(){
        val menuItem=findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_cepc)
        onNavigationItemSelected(menuItem)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(R.id.nav_cepc)
    }
    fun goToExamHorsCircuFragment(){
        val menuItem=findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_exam_hors_circulation)
        onNavigationItemSelected(menuItem)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(R.id.nav_exam_hors_circulation)
    }
    fun goToBilanFragment(){
        val menuItem=findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_bilan_de_competences)
        onNavigationItemSelected(menuItem)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(R.id.nav_bilan_de_competences)
    }
    fun goToVerifFragment(){
        val menuItem=findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(R.id.nav_verif)
        onNavigationItemSelected(menuItem)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(R.id.nav_verif)
    }

    /**
     * Generic form of the goTo methods, for any drawer item id.
     */
    fun goToFragment(idMenuFragment:Int){
        val menuItem=findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.findItem(idMenuFragment)
        onNavigationItemSelected(menuItem)
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).setCheckedItem(idMenuFragment)
    }
    /************************************** Special Dialog ***********************************/
    fun saveObjectifCompetence(pObjectif: ObjectifCompetence){
        expertViewModel.saveCompetenceSeance(pObjectif)
    }
    /**
     * Only one dialog is kept in the inherited dialog field, so any open one is dismissed before
     * the comment editor replaces it.
     */
    private fun displayCommentDialog(){
        if(dialog!=null){
            dismissDialog()
        }
        val remarque = expertViewModel.currentSeance.value?.observation?:""
        val commentDialog=CommentDialog.newInstance(
                remarque,::validateCommentDialog,::cancelCommentDialog)

        dialog=commentDialog
        commentDialog.show(supportFragmentManager,TAG)
    }
    /**
     * Clears the dialog field after dismissing it, so the next dialog method finds no dialog open.
     */
    private fun cancelCommentDialog() {
        dialog?.dismiss()
        dialog=null
    }
    /**
     * Writes the edited text onto the seance object held by currentSeance and saves it. With no
     * seance in progress, the text is discarded.
     */
    private fun validateCommentDialog(observation:String){
        expertViewModel.currentSeance.value?.apply{
            this.observation=observation
            expertViewModel.saveSeance(this)
        }
    }
    /**
     * Reached through displayStopExamDialog when isCepcComplete is false. Like every stop-dialog
     * method here, it first closes any open dialog so only one is kept in the dialog field.
     */
    fun stopExamNotTerminateDialog(pTitle:String,pDateDebut:String?,pObservation:String?,pIsReussi:Boolean,pNote:Float,pEliminatoire:String?,
                                   pOnClickValidate: ((dateDebut:String,dateFin:String,observation:String,observationGeneral: String,isReussite:Boolean,note:Float,typeArret: String,idArretExamNotTerminate: Int?) -> Unit)?, pOnClickCancel: (() -> Unit)?) {
        if (dialog != null) {
            dismissDialog()
        }
        // The validator binds this activity to the callback given by the view model. The dialog
        // receives the validator instead of the raw callback.
        // The start dates of existing seances are passed to the dialog along with the seance data.
        dialog= StopExamNotTerminateDialog.newInstance(
            pTitle,pDateDebut,pObservation,pIsReussi,pNote,expertViewModel.getListDatesDebutSeances(),pEliminatoire,StopExamNotTerminateValidator(this,pOnClickValidate),pOnClickCancel
        )
        dialog?.show(supportFragmentManager, TAG)
    }

    /**
     * Counterpart for a completed exam. Its newInstance takes the elimination text before the
     * success flag and the note, unlike the not-terminated dialog, so each call follows its own
     * dialog's argument order.
     */
    fun stopExamTerminateDialog(pTitle:String,pDateDebut:String?,pObservation:String?,pIsReussi:Boolean,pNote:Float,pEliminatoire:String?,
                                pOnClickValidate: ((dateDebut:String,dateFin:String,observation:String,observationGeneral: String,isReussite:Boolean,note:Float,typeArret: String,idArretExamNotTerminate: Int?) -> Unit)?, pOnClickCancel: (() -> Unit)?) {
        if (dialog != null) {
            dismissDialog()
        }

        dialog= StopExamTerminateDialog.newInstance(
                pTitle,pDateDebut,pObservation,pEliminatoire,pIsReussi,pNote,expertViewModel.getListDatesDebutSeances(),StopExamTerminateValidator(this,pOnClickValidate),pOnClickCancel
        )
        dialog?.show(supportFragmentManager, TAG)
    }
    /**
     * Stop dialog for the off-road exam. The note arrives as a String, and the callback reports
     * fall and refusal flags in addition to success.
     */
    fun stopExamHorsCircuDialog(pTitle:String,pDateDebut:String?,pObservation:String?,
                                pNote:String,pOnClickValidate: ((dateDebut:String,dateFin:String,observation:String,isReussite:Boolean,note:String,isChute:Boolean,isRefuse:Boolean) -> Unit)?, pOnClickCancel: (() -> Unit)?) {
        if (dialog != null) {
            dismissDialog()
        }

        dialog= StopExamHorsCircuDialog.newInstance(
            pTitle,pDateDebut,pObservation,false,pNote,expertViewModel.getListDatesDebutSeances(),StopExamHorsCircuValidator(this,pOnClickValidate),pOnClickCancel
        )
        dialog?.show(supportFragmentManager, TAG)
    }

    /**
     * Stop dialog for the skills review. The number of hours is passed in and returned as a
     * String.
     */
    fun stopBilanDialog(pTitle:String,pDateDebut:String?,pObservation:String?,
                        pNbHeure:String,pOnClickValidate: ((dateDebut:String,dateFin:String,observation:String,nbHeure:String) -> Unit)?, pOnClickCancel: (() -> Unit)?) {
        if (dialog != null) {
            dismissDialog()
        }

        dialog= StopBilanDialog.newInstance(
            pTitle,pDateDebut,pObservation,pNbHeure,expertViewModel.getListDatesDebutSeances(),StopBilanValidator(this,pOnClickValidate),pOnClickCancel
        )
        dialog?.show(supportFragmentManager, TAG)
    }
    /**
     * Stop dialog for a lesson. Besides the shared list of start dates, it takes only the title,
     * the start date and the observation.
     */
    fun stopLeconDialog(pTitle:String,pDateDebut:String?,pObservation:String?,
                        pOnClickValidate: ((dateDebut:String,dateFin:String,observation:String) -> Unit)?, pOnClickCancel: (() -> Unit)?) {
        if (dialog != null) {
            dismissDialog()
        }

        dialog= StopLeconDialog.newInstance(
            pTitle,pDateDebut,pObservation,expertViewModel.getListDatesDebutSeances(),StopLeconValidator(this,pOnClickValidate),pOnClickCancel
        )
        dialog?.show(supportFragmentManager, TAG)
    }
    /**
     * Stop dialog for an appointment. It also carries the session id and the companion name, and
     * the callback returns the companion name.
     */
    fun stopRdvDialog(pTitle:String,pDateDebut:String?,pIdSession:Int,pObservation:String?,
                      pAccompagnateur:String?,pOnClickValidate: ((dateDebut:String,dateFin:String,observation:String,accompagnateur:String) -> Unit)?,
                      pOnClickCancel: (() -> Unit)?) {
        if (dialog != null) {
            dismissDialog()
        }

        dialog= StopRdvDialog.newInstance(
            pTitle,pDateDebut,pIdSession,pObservation,expertViewModel.getListDatesDebutSeances(),pAccompagnateur,StopRdvValidator(this,pOnClickValidate),pOnClickCancel
        )
        dialog?.show(supportFragmentManager, TAG)
    }
    /**
     * Lists each verification with its optional note. Both callbacks default to null.
     */
    fun verifSelectionDialog(pListNoteVerification:List<Pair<Int?,VerifQR>>,
                      pOnClickValidate: ((numVerif:Int) -> Unit)?=null,
                      pOnClickCancel: (() -> Unit)?=null) {
        if (dialog != null) {
            dismissDialog()
        }

        dialog= VerifSelectionDialog.newInstance(
            pListNoteVerification,pOnClickValidate,pOnClickCancel
        )
        dialog?.show(supportFragmentManager, TAG)
    }

    /**
     * The chosen number goes into the shared VerifViewModel.numVerif before the fragment is
     * replaced, so the new VerifFragment is created after the value is set.
     */
    fun validateVerifSelection(numVerif:Int) {
        VerifViewModel.numVerif=numVerif
        setFragment(VerifFragment())
    }


    /**
     * GestureDetector reports distanceY as the previous y minus the current y for each scroll
     * step, so moving the finger down gives a negative value. A step from y 300 to 360 gives -60,
     * which hides a visible button. A step from 360 to 300 gives 60, which shows a hidden button.
     * Steps of 50 pixels or less change nothing, because the threshold applies to each event and
     * not to the whole swipe.
     */
    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float
        ): Boolean {
           if(findViewById<FloatingActionButton>(R.id.ui_fabNavigationMain).visibility==View.VISIBLE){
               if (distanceY < -50) {
                   findViewById<FloatingActionButton>(R.id.ui_fabNavigationMain).hide()
               }
           }else{
               if (distanceY > 50) {
                   findViewById<FloatingActionButton>(R.id.ui_fabNavigationMain).show()
               }
           }
            // The superclass returns false, so the scroll is not reported as consumed.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /*************************************** Remplace cepc Fragment ***********************************/

    fun setCepcFragment(){
        // Replaces the content with VerifFragment directly. It skips the selection popup that the
        // nav_verif item can show and does not update the checked drawer item.
        setFragment(VerifFragment())
    }
    companion object {
        /**
         * Asset name of the CEPC help PDF opened from the nav_cepc_help item.
         */
        private const val FILE_NAME_CEPC_HELP="guide_cepc_b.pdf"
        /**
         * Tag used for every dialog shown from this activity.
         */
        internal val TAG = ExpertActivity::class.java.simpleName
    }
}
