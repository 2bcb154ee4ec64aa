package com.norlanor.norvovia.ui.closet_my.add

import androidx.fragment.app.Fragment

/** A step of MyClosetAddActivity, written from its caller (newInstance only); no file holds its layout. */
class MyClosetDetailSelectFragment : Fragment() {
    companion object {
        fun newInstance() = MyClosetDetailSelectFragment()
    }
}
