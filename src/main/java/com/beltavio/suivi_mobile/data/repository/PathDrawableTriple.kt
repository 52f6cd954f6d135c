package com.beltavio.suivi_mobile.data.repository

/**
 * Element type of the returned drawing list handed to expertRepositoryInsertFromNetLambda, which
 * ignores it.
 */
class PathDrawableTriple
