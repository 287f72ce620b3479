package com.tortenor.dating.ui.fragment
