package com.papo.chat

import android.app.Application

class MainApplication : Application()
