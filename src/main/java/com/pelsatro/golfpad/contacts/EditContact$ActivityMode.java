package com.pelsatro.golfpad.contacts;
