package com.beltavio.suivi_mobile.ui.viewmodel

//AE
suspend fun ValidateStopBilanDiaogAe(viewModel: ExpertViewModel): TDemandeDriveAbilisScalar?{
    // The result may be null, so callers must handle its absence.
    return viewModel.repository.getAutoEcole()
}
