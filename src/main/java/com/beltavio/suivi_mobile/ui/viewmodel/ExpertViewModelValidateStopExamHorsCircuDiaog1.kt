package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExpertViewModel.`validateStopExamHorsCircuDiaog1`(
	note: String,
	isReussi: Boolean,
	isChute: Boolean,
	isRefuse: Boolean,
	observation: String,
	dateDebut: String,
	dateFin: String,
) {
	val idSeance: Int = ConfigSharePreference.idCurrentSeance
	val idEleve: Int = ConfigSharePreference.idEleve
	val detailSeance =
		withContext(Dispatchers.IO) {
			repository.detailSeance(idSeance)
		}
	// Fields change only when a current seance exists.
	currentSeance.value?.let {
		it.finalise = true
		it.observation = observation
		it.dateDebut = dateDebut
		it.dateFin = dateFin
		it.reussi =
			isReussi
	}
	// Saved locally before the network check, so the finalised seance persists even offline.
	withContext(Dispatchers.IO) {
		currentSeance.value?.let { repository.updateSeance(it) }
	}
	// Offline, the seance leaves memory and nothing is posted.
	if (!ConfigApp.isNetworkAvailable()) {
		currentSeance.value =
			null
		return
	}
	val dessins =
		withContext(Dispatchers.IO) { repository.dessins(idSeance) }
	val ae =
		withContext(Dispatchers.IO) { repository.ae() }
	val listDetailNoteCompetence =
		withContext(Dispatchers.IO) {
			repository.listDetailNoteCompetence(idSeance)
		}

	// Stays null when there is no current seance
	val postSeance =
		currentSeance.value?.transformToPostSeanceExamHorsCircu(
			idFormateur = ConfigSharePreference.idFormateur,
			idAutoEcole = ae!!.entiteId,
			numAutoEcole = ae.prefix + ae.numAutoecole,
			detailSeance = detailSeance,
			dessins = dessins
		)

	// postSeance is already built, so the current seance can be cleared before the upload.
	updateDialogToClose()
	currentSeance.value =
		null

	val seance =
		withContext(Dispatchers.IO) { postSeanceRequest(idEleve, postSeance) }
	// A failed token refresh ends the flow before the session is set.
	if(!refreshToken()) return
	val xsetSession = withContext(Dispatchers.Main) { setSession(seance) }
	if(!xsetSession) return

	updateDialogToEleveStatSessions()
	val responseDialog =
		withContext(Dispatchers.IO) { refreshEleveData(idEleve, idSeance, seance) }
	val xdialog = withContext(Dispatchers.Main) { responseDialog(responseDialog) }
	if (xdialog)
	{
		updateDialogToClose()
	}
}
