package com.beltavio.suivi_mobile.ui.activity

/**
 * Exposes goToFragment as an (Int) -> Unit callback; p1 is the navigation menu item id.
 */
class GoToFragmentFunction(private val activity: ExpertActivity) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        activity.goToFragment(idMenuFragment = p1)
    }

}
