package repository

import ixbezo.cucumbering.data.model.DudeModel

/** The app's own ads (dudes) that a load found. */
class AdResult(var dudes: MutableList<DudeModel>? = null)
