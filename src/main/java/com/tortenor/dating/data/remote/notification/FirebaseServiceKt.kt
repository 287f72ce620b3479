package com.tortenor.dating.data.remote.notification
