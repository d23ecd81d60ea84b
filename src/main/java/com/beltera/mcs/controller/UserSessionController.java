package com.beltera.mcs.controller;

public class UserSessionController {
}
