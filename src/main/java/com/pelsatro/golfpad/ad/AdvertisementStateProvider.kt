package com.pelsatro.golfpad.ad

/** Tells whether advertisements are shown. */
interface AdvertisementStateProvider
