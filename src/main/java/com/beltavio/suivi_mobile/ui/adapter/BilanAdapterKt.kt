package com.beltavio.suivi_mobile.ui.adapter
