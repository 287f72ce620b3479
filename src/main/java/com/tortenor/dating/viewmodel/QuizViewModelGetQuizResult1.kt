package com.tortenor.dating.viewmodel
