/*
 * Adds a suspending ExpertViewModel extension that returns one repository call's result unchanged.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

/**
 * Call it from a coroutine or another suspend function.
 */
suspend fun ExpertViewModel.listVerifSeance() =
    repository.getFinalListVerifSeanceAndRemoveUnCompletedNotes()
