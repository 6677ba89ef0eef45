package com.pelsatro.golfpad.clubrecommendation.services;
