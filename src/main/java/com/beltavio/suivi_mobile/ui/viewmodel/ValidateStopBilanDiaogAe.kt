/*
 * Suspends while the ExpertViewModel's repository loads the Autoecole, returning it unchanged.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole

//AE
suspend fun ValidateStopBilanDiaogAe(viewModel: ExpertViewModel): Autoecole{
    return viewModel.repository.getAutoEcole()
}
